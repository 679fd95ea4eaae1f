/*
 * Dialog for editing the user's nickname. onCreate wires the buttons, prefills the field from the
 * cached UserInfo, then fetches UserService. Confirming an empty name only shows a toast.
 * Otherwise updateNickname runs, and on success the cached UserInfo is updated in place, saved,
 * and the dialog closes. Back and outside touches are blocked, so only cancel or a successful save
 * closes it.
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
import android.widget.EditText;

import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.model.UserInfo;
import app.net.observer.BaseObserver;

import com.luckyeee.android.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.toast.ToastUtils;
import io.reactivex.disposables.CompositeDisposable;

public class ChangeNicknameDialog extends Dialog {
    public Context context;
    public CompositeDisposable disposables;

    /**
     * Use this constructor: the other one leaves context and disposables null, and the confirm
     * click reads both.
     */
    public ChangeNicknameDialog(Context context, CompositeDisposable disposables) {
        this(context, 0);
        this.context = context;
        this.disposables = disposables;
    }

    public ChangeNicknameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public View confirmButton, cancelButton;

    public EditText nicknameInput;

    public final void initViews() {
        nicknameInput = findViewById(R.id.et);
        cancelButton = findViewById(R.id.fl_cancel);
        confirmButton = findViewById(R.id.fl_sure);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = nicknameInput.getText().toString();
                // Only an empty string is rejected; a name made only of whitespace is sent as
                // typed.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show(context.getString(R.string.nickname_can_not_empty));
                } else {
                    userViewModel.updateNickname(nickname, new BaseObserver<ApiResponse<Boolean>>(disposables) {
                        @Override
                        public void onSuccess(ApiResponse<Boolean> result) {
                            // If no user is cached, nothing is saved locally, but the toast and
                            // dismiss still happen.
                            UserInfo value = UserManager.getInstance().getUserViewModel().current.getValue();
                            if (value != null) {
                                value.setNickname(nickname);
                                UserManager.getInstance().saveUserInfo(value);
                            }
                            ToastUtils.show(context.getString(R.string.save_success));
                            dismiss();
                        }

                        @Override
                        public void onFailure(ApiResponse apiResponse) {
                            // On failure the server message is shown and the dialog stays open for
                            // another try.
                            ToastUtils.show(apiResponse.message);
                        }
                    });
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus is requested once the window is attached, so the input is ready for typing when
        // the dialog appears.
        nicknameInput.requestFocus();
        nicknameInput.setFocusableInTouchMode(true);
    }

    public final void loadNickname() {
        UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
        if (userInfo == null) {
            return;
        }
        String nickname = userInfo.getNickname();
        // A null nickname leaves the field empty instead of writing null text.
        if (nickname == null) {
            return;
        }
        nicknameInput.setText(nickname);
    }

    public UserService userViewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_nickname);
        //点击外面不关闭dialog
        setCanceledOnTouchOutside(false);
        //点返回键不关闭dialog
        setCancelable(false);
        initViews();
        // loadNickname reads nicknameInput, which initViews sets, so it must run after initViews.
        loadNickname();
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
