/*
 * Shows a bottom sheet for exchanging a physical product: it displays the product and a delivery
 * address and submits the exchange. onCreate binds a fresh TabViewModel, puts the product into its
 * items LiveData and wires two click targets, while bindItem puts a chosen address into its detail
 * LiveData. While detail is empty, the edit-address button opens the address page; once an address
 * is there and the status is 0, it sends one exchange request, and the submitting flag blocks
 * repeat requests until a callback resets it. On success the listener inherited from
 * ListenerDialog is notified and the dialog closes.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import app.api.ApiRegistry;
import app.api.ExchangeService;
import app.api.response.ApiResponse;
import app.binding.DetailBindingBase;
import app.device.IntentNavigator;
import app.exchange.model.ExchangeProductBean;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.viewmodel.TabViewModel;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.ToastUtils;
import io.reactivex.disposables.CompositeDisposable;

public final class RealProductExchangeDialog extends ListenerDialog {

    /**
     * The product being exchanged. Its status type picks the click branch: 0 allows submitting, 1
     * opens the address page by id, and 2 leaves the button without an action.
     */
    public ExchangeProductBean address;

    public DetailBindingBase binding;

    public TabViewModel viewModel;

    /**
     * Looked up when the dialog object is built, before onCreate runs.
     */
    public final ExchangeService exchangeLogic =
            (ExchangeService) ApiRegistry.getApi(ExchangeService.class);

    /**
     * Handed to each request observer; nothing in this class clears it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set to true when a tap starts a request, and set back to false by the failure, message or
     * success callback.
     */
    public boolean submitting;

    public RealProductExchangeDialog(Context context, ExchangeProductBean info) {
        this(context, 0);
        this.address = info;
    }

    public final ExchangeProductBean getAddress() {
        return address;
    }

    public final ExchangeService getExchangeLogic() {
        return exchangeLogic;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public final TabViewModel getViewModel() {
        return viewModel;
    }

    public final boolean isSubmitting() {
        return submitting;
    }

    public final void setSubmitting(boolean z) {
        this.submitting = z;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (DetailBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edit_select_real_product, null, false);
        viewModel = new TabViewModel();
        DetailBindingBase detailBindingBase = binding;
        if (detailBindingBase != null) {
            detailBindingBase.setVariable(2, viewModel);
        }
        setContentView(this.binding.getRoot());

        // The product is placed in items so the click handler can later read its id from the view
        // model.
        binding.getViewModel().getItems().setValue(address);
        final RealProductExchangeDialog realProductExchangeDialog = this;
        ((ShadowLayout) realProductExchangeDialog.findViewById(com.bellalor.reward.R.id.sl_edit_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A product with status 2 makes this button do nothing.
                if (getAddress() == null || getAddress().getStatusType() != 2) {
                    int id = 0;
                    // No address chosen yet: open the address page first
                    if (getViewModel().getDetail().getValue() == null) {
                        // Status 1 opens the address page with the product id read from items; for
                        // example, id 42 gives (true, 42). If items holds nothing, the id stays 0.
                        if (getAddress() != null && getAddress().getStatusType() == 1) {
                            TabViewModel model = getViewModel();
                            if (model != null) {
                                LiveData items = model.getItems();
                                if (items != null) {
                                    ExchangeProductBean value = (ExchangeProductBean) items.getValue();
                                    if (value != null) {
                                        id = value.getId();
                                    }
                                }
                            }

                            IntentNavigator.startAddressPageWithIndex(true, id);
                            return;
                        }
                        // Any other status without an address opens the address page with only the
                        // flag.
                        IntentNavigator.startAddressPageWithFlag(true);
                        return;
                    }
                    // Taps are ignored while a request is in flight.
                    if (isSubmitting()) {
                        return;
                    }
                    setSubmitting(true);
                    // Only status 0 sends a request. The address id comes from the Address2 that
                    // bindItem stored in detail, and the third argument is an empty string.
                    if (getAddress().getStatusType() == 0) {
                        ExchangeService exchangeService = getExchangeLogic();
                        Object value2 = getViewModel().getItems().getValue();
                        int id2 = ((ExchangeProductBean) value2).getId();
                        Object value3 = getViewModel().getDetail().getValue();
                        exchangeService.addExchangeRecord(id2, ((UserInfo.Address2) value3).getAddressId(), "", new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
                            @Override
                            public void onFailure(ApiResponse apiResponse) {
                                String message;
                                setSubmitting(false);
                                // A null response or a null message gives an empty toast text.
                                if (apiResponse == null || (message = apiResponse.message) == null) {
                                    message = "";
                                }
                                ToastUtils.show(message);
                            }

                            @Override
                            public void showMessage(String str) {
                                // Also resets the flag when the observer reports a message instead
                                // of a result.
                                super.showMessage(str);
                                setSubmitting(false);
                            }

                            @Override
                            public void onSuccess(ApiResponse<Boolean> apiResponse) {
                                // The listener is notified before the flag is reset and the dialog
                                // is dismissed.
                                ToastUtils.show(R.string.exchange_success_to_record_see);
                                if (getListener() != null) {
                                    OnActionListener listener = getListener();
                                    listener.onAction();
                                }
                                setSubmitting(false);
                                dismiss();
                            }
                        });
                    }
                }
            }
        });
        ((RelativeLayout) realProductExchangeDialog.findViewById(com.bellalor.reward.R.id.rl_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The address row reacts only for status 0, where it opens the address page with
                // the flag.
                if (getAddress() != null && getAddress().getStatusType() == 0) {
                    IntentNavigator.startAddressPageWithFlag(true);
                }
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        if (getWindow() != null) {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            Window window2 = getWindow();
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the sheet spans the app-screen
            // width with content height.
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
            // Colour value 0 is fully transparent ARGB, and the screen behind is dimmed by 0.8.
            window.setBackgroundDrawable(new ColorDrawable(0));
            Window window2 = getWindow();
            window2.setDimAmount(0.8f);
        }
    }

    @Override
    public void bindItem(UserInfo.Address2 address2) {
        // Before onCreate the binding is null, so an address passed in then is dropped.
        if (binding != null) {
            binding.getViewModel().getDetail().setValue(address2);
            // Sets the view model on the binding again after the detail has changed.
            binding.setViewModel(viewModel);
        }
    }

    public RealProductExchangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
