/*
 * Shows a bottom sheet for exchanging a virtual product. Its only action sends the user to a
 * separate page to enter the exchange info. onCreate binds a fresh TabViewModel, puts the product
 * into its items LiveData and wires the edit button. That button launches
 * WriteExchangeInfoActivity with the product's id, a flag for a non-zero status and the product's
 * exchange account. bindItem is empty, so an address handed to this dialog has no effect.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.bellalor.reward.ui.page.WriteExchangeInfoActivity;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import app.binding.BaseExchangeProductBinding;
import app.exchange.model.ExchangeProductBean;
import app.model.UserInfo;
import app.viewmodel.TabViewModel;
import com.blankj.utilcode.util.ScreenUtils;

public final class VirtualProductExchangeDialog extends ListenerDialog {

    /**
     * The product to exchange, read by the click handler through getAddress.
     */
    public ExchangeProductBean address;

    public BaseExchangeProductBinding binding;

    public TabViewModel viewModel;

    public VirtualProductExchangeDialog(Context context, ExchangeProductBean info) {
        this(context, 0);
        this.address = info;
    }

    public final ExchangeProductBean getAddress() {
        return address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (BaseExchangeProductBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edit_select_unreal_product, null, false);
        viewModel = new TabViewModel();
        BaseExchangeProductBinding baseExchangeProductBinding = binding;
        if (baseExchangeProductBinding != null) {
            baseExchangeProductBinding.setVariable(3, viewModel);
        }
        setContentView(this.binding.getRoot());

        binding.getViewModel().getItems().setValue(address);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ((ShadowLayout) findViewById(com.bellalor.reward.R.id.sl_edit_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With no product, or a product whose status is 2, the button does nothing.
                if (getAddress() != null && getAddress().getStatusType() != 2) {
                    WriteExchangeInfoActivity.Launcher launcher = WriteExchangeInfoActivity.Launcher;
                    ExchangeProductBean info = getAddress();
                    int id = info.getId();

                    ExchangeProductBean info2 = getAddress();
                    // Status 0 launches with false and status 1 with true, along with the product
                    // id and its exchange account.
                    boolean z = info2.getStatusType() != 0;
                    ExchangeProductBean info3 = getAddress();
                    launcher.startActivity(id, z, info3.getExchangeAccount());
                }
            }
        });
        if (getWindow() != null) {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            Window window2 = getWindow();
            // -2 is WRAP_CONTENT, so the sheet spans the app-screen width with content height,
            // anchored at the bottom.
            window2.setLayout(screenWidth, -2);
            Window window3 = getWindow();
            window3.setWindowAnimations(R.style.Dialog_bottom_in);
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            Window window = getWindow();
            // ColorDrawable(0) is fully transparent, and the screen behind is dimmed by 0.8.
            window.setBackgroundDrawable(new ColorDrawable(0));
            Window window2 = getWindow();
            window2.setDimAmount(0.8f);
        }
    }

    public VirtualProductExchangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void bindItem(UserInfo.Address2 address2) {
    }
}
