/*
 * Confirmation dialog for cancelling the account. Confirming writes a true flag to
 * SharedPreferences and then calls logout. On success it finishes every open activity except
 * MainActivity instances and opens the login page; on failure it does nothing. Cancel, back or a
 * touch outside just dismisses it, and the window is sized and dimmed the same way as the other
 * dialogs here.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.device.IntentNavigator;
import app.net.observer.BaseObserver;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.page.MainActivity;
import com.luckyeee.android.R;

import strings.StringDecoder;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class CancelAccountDialog extends Dialog {


    public CancelAccountDialog(Context context) {
        this(context, 0);
    }

    public CancelAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public View confirmButton, cancelButton;

    public final void initViews() {
        cancelButton = findViewById(R.id.fl_cancel);
        confirmButton = findViewById(R.id.fl_sure);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before logout is requested, so it stays set even if logout
                // fails.
                SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
                        .put(StringDecoder.decode(new byte[]{}, ""), true);
                // userViewModel is assigned in onCreate after initViews; this works only because
                // clicks arrive after onCreate has finished. The observer subscribes with the
                // application-wide store from RewardApplication, not a dialog-owned one.
                userViewModel.logout(new BaseObserver<ApiResponse<Boolean>>(RewardApplication.getSharedDataStore()) {
                    @Override
                    public void showMessage(String message) {
                        super.showMessage(message);
                    }

                    // Failures are ignored: no message is shown and the dialog stays open.
                    @Override
                    public void onFailure(ApiResponse apiResponse) {

                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        // MainActivity instances are kept and every other activity is finished,
                        // then the login page is started.
                        for (Activity activity : ActivityUtils.getActivityList()) {
                            if (activity instanceof MainActivity){
                                continue;
                            }
                            activity.finish();
                        }
                        IntentNavigator.startLoginPage();
                    }
                });
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * This is null until onCreate and is read only from the confirm click.
     */
    public UserService userViewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_account);
        //添加这个才会点击外面关闭整个dialog
        setCanceledOnTouchOutside(true);
        //添加这个点返回键会关闭整个dialog
        setCancelable(true);
        initViews();
        userViewModel = ApiRegistry.getApi(UserService.class);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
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
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.5f);
        }
    }
}
