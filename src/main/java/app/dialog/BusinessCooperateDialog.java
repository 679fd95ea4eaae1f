/*
 * Centred dialog that shows a business contact name and phone number from AppConfigManager, with a
 * button that opens the dialer. Each value falls back to a built-in one when the configured value
 * is empty. onCreate sets the layout before initViews because the view lookups need that content,
 * then sizes the window. show makes the window background transparent and dims behind it once the
 * dialog is showing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.adconfig.AppConfigManager;
import app.api.ApiRegistry;
import app.api.UserService;

import com.luckyeee.android.R;

import strings.StringDecoder;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class BusinessCooperateDialog extends Dialog {


    public BusinessCooperateDialog(Context context) {
        this(context, 0);
    }

    public BusinessCooperateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * These are assigned in initViews and stay null until onCreate runs.
     */
    public View confirmButton, cancelButton;

    public final void initViews() {
        cancelButton = findViewById(R.id.fl_cancel);
        confirmButton = findViewById(R.id.fl_sure);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again at click time, so a configuration change made after the
                // dialog opened is still used.
                String businessService = AppConfigManager.getInstance().getBusinessService();
                if (TextUtils.isEmpty(businessService)) {
                    // An empty configured number falls back to the same decoded number that the
                    // phone field shows.
                    PhoneUtils.dial(StringDecoder.decode(new byte[]{}, ""));
                } else {
                    PhoneUtils.dial(businessService);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView nameTextView = findViewById(R.id.tv_name);
        TextView phoneTextView = findViewById(R.id.tv_phone);
        String phoneService = AppConfigManager.getInstance().getBusinessService();
        if (TextUtils.isEmpty(phoneService)) {
            phoneTextView.setText(StringDecoder.decode(new byte[]{}, ""));
        } else {
            phoneTextView.setText(phoneService);
        }
        String nickname = AppConfigManager.getInstance().getBusinessName();
        if (TextUtils.isEmpty(nickname)) {
            nameTextView.setText(R.string.miss_chen);
        } else {
            nameTextView.setText(nickname);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_business_cooperate);
        //添加这个才会点击外面关闭整个dialog
        setCanceledOnTouchOutside(true);
        //添加这个点返回键会关闭整个dialog
        setCancelable(true);
        initViews();
        UserService userViewModel = ApiRegistry.getApi(UserService.class);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The width is the app screen width less 40dp per side, e.g. 1080 - 2 * 120 = 840px at
            // density 3.
            int width = ScreenUtils.getAppScreenWidth() - 2 * SizeUtils.dp2px(40.0F);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AnimBottomToTop);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
            // over the 50% dim.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.5f);
        }
    }
}
