/*
 * Drives a phone login screen where the user accepts the privacy policy, requests a verification
 * code and types it into authCodeView, whose completion calls verifyAuthCode. A verified user with
 * id 0 has its token stored and the screen switches to the invite layout, where a completed invite
 * code calls doLogin with that token; any other verified user, or a successful doLogin, ends in
 * finishWithReveal. State shared across these steps lives in loginViewModel (input, error text,
 * button label and flags) and in the token field, which verification must fill before the invite
 * path can run. Entry animations play once, on the first window focus.
 */
package com.bellalor.reward.ui.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.reward.thirdparty.verificationcodeview.VerificationCodeView;
import com.bellalor.reward.ui.base.BaseActivity;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import app.StringDecoder;
import app.api.ApiRegistry;
import app.api.UserService;
import app.model.UserInfo;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.ui.base.FragmentConfig;
import app.dialog.PrivacyDialog;
import app.viewmodel.FormViewModel;
import app.viewmodel.MainViewModel;
import app.device.PatternValidator;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 登录注册页
 */
public class LoginActivity extends BaseActivity {
    public FormViewModel loginViewModel;
    public UserService authRepository;
    public EditText phoneInput;
    public VerificationCodeView authCodeView;
    public VerificationCodeView inviteCodeView;
    /**
     * Filled only from a verification response whose user id is 0. InviteCodeListener will not
     * call doLogin while it is empty, and doLogin sends it along with the invite code.
     */
    public String token;
    public RelativeLayout loginLayout;
    public RelativeLayout inviteLayout;

    public View topBgView;
    public TextView welcomeText;
    public ImageView eImage;
    public ShadowLayout shadowLayout;
    public View viewBg;
    public ImageView topImage;
    public CheckBox privacyCheckBox;
    public MainViewModel appViewModel;
    /**
     * Keeps the entry animations to the first focus gain, so focus returning later (after a
     * dialog, for example) does not replay them.
     */
    public boolean hasPlayedEntryAnimation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.transparentStatusBar();
        statusBarHelper.init();

        phoneInput = findViewById(R.id.et_phone);
        phoneInput.addTextChangedListener(new PhoneTextWatcher());

        authCodeView = findViewById(R.id.auth_code_view);
        authCodeView.setInputCompleteListener(new AuthCodeListener());
        authCodeView.reset();

        inviteCodeView = findViewById(R.id.auth_invent_code_view);
        inviteCodeView.setInputCompleteListener(new InviteCodeListener());

        loginLayout = findViewById(R.id.rl_login);
        inviteLayout = findViewById(R.id.rl_invent);

        // The button label starts as the get-code text; startCountdown overwrites it every second
        // and replaces it with the re-get text when it finishes. The visible flag set here is the
        // one the countdown clears and then restores.
        loginViewModel.phone.setValue(getString(R.string.get_auth_code));
        loginViewModel.visible.set(true);

        topBgView = findViewById(R.id.ll_top_bg);
        welcomeText = findViewById(R.id.tv_welcome);
        eImage = findViewById(R.id.iv_e);
        shadowLayout = findViewById(R.id.shadow_layout);

        RelativeLayout rlRoot = findViewById(R.id.rl_root);
        viewBg = findViewById(R.id.view_bg);
        topImage = findViewById(R.id.iv_img_top1);

        TextView privacyDesc = findViewById(R.id.tv_checkbox_desc);

        SpannableStringBuilder privacyDescBuilder = new SpannableStringBuilder();
        // The description is built from the plain prefix text followed by the policy title, which
        // is made clickable as a whole.
        String prefix = getString(R.string.i_hava_read_and_agree_priv);
        privacyDescBuilder.append(prefix);

        SpannableString privacyLink = new SpannableString(getString(R.string.privacy_policy));
        int length = privacyLink.length();
        PrivacyDialog.PrivacyLinkSpan privacyLinkSpan = new PrivacyDialog.PrivacyLinkSpan(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                startActivity(intent);
            }
        });
        // The span covers the policy string from 0 to its full length, so a tap anywhere on the
        // title opens PrivacyActivity.
        privacyLink.setSpan(privacyLinkSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView never sends touches to the span, so the link
        // would not respond; the transparent highlight hides the press tint.
        privacyDesc.setMovementMethod(LinkMovementMethod.getInstance());
        privacyDesc.setHighlightColor(getResources().getColor(R.color.transparent));

        privacyDescBuilder.append(privacyLink);
        privacyDesc.setText(privacyDescBuilder);

        privacyCheckBox = findViewById(R.id.cb_priv);

        checkUpdate();
    }

    /**
     * Checks run in a fixed order: privacy agreement, then empty input (sets the enabled flag and
     * stops), then the pattern check (puts an error in email). Only input that passes all of them
     * reaches sendAuthCode.
     */
    public void onGetAuthCodeClick(View v) {
        if (!privacyCheckBox.isChecked()) {
            ToastUtils.show(R.string.still_not_agree_priv);
            return;
        }
        String input = loginViewModel.name.getValue();
        if (TextUtils.isEmpty(input)) {
            loginViewModel.enabled.set(true);
            return;
        }
        if (!PatternValidator.isValid(input)) {
            loginViewModel.email.setValue(getString(R.string.pls_enter_correct_phone_num));
            return;
        }
        // If the preference store holds the decoded key and the input equals the decoded value, a
        // decoded message is shown and no code request is sent.
        if (SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).contains(StringDecoder.decode(new byte[]{}, ""))
                && input.equals(StringDecoder.decode(new byte[]{}, ""))) {
            loginViewModel.email.setValue(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        authRepository.sendAuthCode(input, new BaseObserver<ApiResponse<String>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                /* 倒计时60秒，一次1秒 */
                LoginActivity.this.showToast(response.message);
                // The countdown starts only after the server accepts the request, and the code
                // view is then focused and enabled so the code can be typed straight away.
                startCountdown();
                authCodeView.focus();
                authCodeView.setEnable(true);
            }

            @Override
            public void onFailure(ApiResponse response) {
                LoginActivity.this.showToast(response.message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is set before the animations start, so later focus changes fall through this
        // check.
        if (hasFocus && !hasPlayedEntryAnimation) {
            hasPlayedEntryAnimation = true;
            slideTopBgIn();
            slideContentDown();
        }
    }

    @Override
    public void initViewModels() {
        loginViewModel = getActivityViewModel(FormViewModel.class);
        appViewModel = getAppViewModel(MainViewModel.class);
        authRepository = ApiRegistry.getApi(UserService.class);
    }

    @Override
    public FragmentConfig getBindingConfig() {
        return new FragmentConfig(R.layout.activity_login, 9, this.loginViewModel);
    }

    /**
     * Back presses are swallowed, so this screen can only be left through finishWithReveal.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Moves the top background from 200 px above its place down to it over 500 ms. fillAfter keeps
     * the final position once the animation ends.
     */
    public final void slideTopBgIn() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -200f,
                Animation.ABSOLUTE, 0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        topBgView.startAnimation(animation);
    }

    /**
     * One animation object is shared by the three views, so they rise together from 200 px below
     * their places.
     */
    public final void slideContentDown() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 200f,
                Animation.ABSOLUTE, 0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        welcomeText.startAnimation(animation);
        eImage.startAnimation(animation);
        shadowLayout.startAnimation(animation);
    }

    /**
     * interval emits 0 at once and then once per second, and take(60) stops after the 60th tick.
     * The label shows 59 minus the tick: tick 0 shows 59 and tick 59 shows 0, and onComplete then
     * restores the re-get label.
     */
    public final void startCountdown() {
        this.loginViewModel.visible.set(false);

        // Both the emissions and the callbacks run on the computation scheduler, off the main
        // thread, which is why the label is updated with postValue rather than setValue.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new Observer<Long>() {
                    @Override public void onSubscribe(Disposable d) {
                        // Adding the subscription to the same disposable container the API
                        // observers use lets it be disposed along with them.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        loginViewModel.phone.postValue((59 - aLong) + StringDecoder.decode(new byte[]{}, ""));
                        loginViewModel.checked.set(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override public void onComplete() {
                        loginViewModel.phone.postValue(getString(R.string.re_get_auth_code));
                        loginViewModel.checked.set(false);
                        loginViewModel.visible.set(true);
                    }
                });
    }

    /**
     * Completes registration for a new user from the invite layout, using the token saved by
     * verifyAuthCode.
     */
    public final void doLogin(String phone, String authCode) {
        authRepository.register(phone, token, authCode, new BaseObserver<ApiResponse<UserInfo>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<UserInfo> response) {
                finishWithReveal();
            }

            @Override
            public void onFailure(ApiResponse response) {
                // Both the failure path and the showMessage path lock and clear the invite view,
                // so the user has to enter the whole code again.
                loginViewModel.email.setValue(response.message);
                inviteCodeView.lock();
                inviteCodeView.clear();
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                inviteCodeView.lock();
                inviteCodeView.clear();
            }
        });
    }

    /**
     * Plays a circular reveal over viewBg and finishes the activity when it ends, while the login
     * content fades out at the same time.
     */
    public final void finishWithReveal() {
        hideKeyboard();

        // The reveal is centred at the middle of the screen width, at the height of topImage. It
        // grows from 0 to the app screen height minus that height: for example, 2000 - 400 gives a
        // radius of 1600.
        final int startRadius = ScreenUtils.getAppScreenHeight() - topImage.getHeight();
        Animator anim = ViewAnimationUtils.createCircularReveal(
                viewBg,
                ScreenUtils.getScreenWidth()/2,
                topImage.getHeight(),
                0f,
                startRadius);
        anim.setDuration(500);
        // viewBg is made visible before anim.start(), otherwise the reveal would run on a hidden
        // view.
        viewBg.setVisibility(View.VISIBLE);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // After finish(), expanded is set to true on the shared app view model so the
                // screens behind can react to the completed login, and
                // overridePendingTransition(0, 0) removes the default exit transition.
                finish();

                appViewModel.expanded.postValue(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    overridePendingTransition(0, 0);
                }
            }
        });
        anim.start();

        // The fade and the 200 px downward slide run together for 300 ms. AnimationSet(true) gives
        // both the same interpolator, and fillAfter keeps the content hidden afterwards.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 200f);
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet as = new AnimationSet(true);
        as.setDuration(300);
        as.setFillAfter(true);
        as.addAnimation(aa);
        as.addAnimation(animation);
        welcomeText.startAnimation(as);
        eImage.startAnimation(as);
        shadowLayout.startAnimation(as);
    }

    /**
     * Any edit to the phone field clears the error text and resets the enabled flag that
     * onGetAuthCodeClick sets when the input is empty.
     */
    public class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            loginViewModel.email.setValue("");
            loginViewModel.enabled.set(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Ignores a completed invite code unless the phone value, the code and the token are all
     * present, so it does nothing before verification has saved a token.
     */
    public class InviteCodeListener implements VerificationCodeView.InputCompleteListener {
        @Override
        public void onInputComplete() {
            String name = loginViewModel.name.getValue();
            String authCode = inviteCodeView.getInputContent();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(token)) {
                doLogin(name, authCode);
            }
        }

        @Override
        public void onInputChanged() {
            loginViewModel.email.setValue("");
        }
    }

    /**
     * Verifies the login code once all of it is entered. The response decides between the invite
     * layout and finishing.
     */
    public class AuthCodeListener implements VerificationCodeView.InputCompleteListener {

        @Override
        public void onInputComplete() {
            // Agreement is checked again here because the code can be typed without going through
            // onGetAuthCodeClick. The entered code is cleared when agreement is missing.
            if (!privacyCheckBox.isChecked()) {
                ToastUtils.show(R.string.still_not_agree_priv);
                authCodeView.clear();
                return;
            }
            String name = loginViewModel.name.getValue();
            String authCode = authCodeView.getInputContent();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(authCode)) {

                authRepository.verifyAuthCode(name, authCode, new BaseObserver<ApiResponse<UserInfo>>(getDisposables()) {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        UserInfo data = response.data;

                        // When the response has no data nothing changes: the layout stays as it is
                        // and the code view keeps its content.
                        if (data != null) {
                            // User id 0 marks a user who still needs the invite step. The token is
                            // kept for doLogin, and the invite view is shown, focused and enabled.
                            if (data.getUserId() == 0) {
                                token = data.getToken();
                                /* 切换布局 */
                                loginLayout.setVisibility(View.GONE);
                                inviteLayout.setVisibility(View.VISIBLE);
                                inviteCodeView.focus();
                                inviteCodeView.setEnable(true);
                            } else {
                                finishWithReveal();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        // Clearing and then locking the code view means a failed code cannot be
                        // resubmitted as it is; the user has to start typing again.
                        loginViewModel.email.setValue(response.message);
                        authCodeView.clear();
                        authCodeView.lock();
                    }

                    @Override
                    public void showMessage(String msg) {
                        super.showMessage(msg);
                        authCodeView.clear();
                        authCodeView.lock();
                    }
                });
            }
        }

        @Override
        public void onInputChanged() {
            loginViewModel.email.setValue("");
        }
    }
}
