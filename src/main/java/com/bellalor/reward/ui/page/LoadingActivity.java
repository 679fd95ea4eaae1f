/*
 * Runs the launch screen: it makes the window full screen, passes a matching deep link to the ad
 * SDK, and then either shows a privacy dialog or loads a splash ad alongside a two-second timer
 * that routes onward. When the privacy dialog finishes, splashCallback initialises the SDKs and
 * starts the same timer. A loaded ad cancels the timer by clearing the disposables and takes over
 * navigation when it is dismissed. If the screen is not resumed at that moment, needsNavigation
 * defers the move to onResume. routeToNextScreen picks the guide screen, the main screen, or the
 * main screen with the login screen on top, and then finishes this activity.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.base.BaseActivity;
import com.luckyeee.android.R;

import app.StringDecoder;
import app.adconfig.UserManager;
import app.shared.core.launch.tracker.LaunchTracker;
import app.ui.base.FragmentConfig;
import app.dialog.PrivacyDialog;
import app.viewmodel.RewardViewModel;
import ads.api.callback.SplashAdListener;
import ads.api.ViewAd;
import ads.api.platform.AdPlatform;
import ads.model.AdProcessInfo;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * app启动界面
 */
public class LoadingActivity extends BaseActivity {
    /**
     * 当前界面是否处于前台，用于判断跳转时机
     */
    public boolean isResumed = false;
    /**
     * 当前界面不在前台时，记录跳转
     */
    public boolean needsNavigation = false;
    public RewardViewModel loadingViewModel;
    /**
     * 隐私弹窗回调
     */
    public final SplashCallback splashCallback = new SplashCallback() {
        @Override
        public void onFinished() {
            RewardApplication.initSdks();
            LoadingActivity.delayNavigation(LoadingActivity.this);
        }
    };

    /**
     * 延迟页面切换
     */
    public static void delayNavigation(LoadingActivity activity) {
        activity.startDelayedNavigation();
    }

    /**
     * 获取当前页面是否处于前台
     *
     * @return true=处于前台，否则不在前台
     */
    public static boolean isResumedState(LoadingActivity activity) {
        return activity.isResumed;
    }

    /**
     * 页面跳转
     */
    public static void navigateNext(LoadingActivity activity) {
        activity.routeToNextScreen();
    }

    /**
     * 记录页面跳转请求
     *
     * @param navigate true=需要跳转
     */
    public static boolean setNeedsNavigation(LoadingActivity activity, boolean navigate) {
        // Returns the value it stores, so a caller can use the assignment as an expression.
        activity.needsNavigation = navigate;
        return navigate;
    }

    /**
     * 延迟导航到首页或引导页
     */
    public final void startDelayedNavigation() {
        // Emits once after two seconds on the computation scheduler and delivers on the main
        // thread, where it routes to the next screen; onSubscribe puts the subscription into the
        // activity's disposables, so clearing them cancels the pending move.
        Observable.timer(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        LoadingActivity.navigateNext(LoadingActivity.this);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 加载启动闪屏广告
     */
    public final void loadSplashAd() {
        // Returns without requesting an ad unless the same preference check that onCreate makes
        // passes.
        if (!SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).contains(StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        FrameLayout container = findViewById(R.id.fl_container);

        Map<AdPlatform, String> rewardUnitIds = new HashMap<>();
        rewardUnitIds.put(AdPlatform.kGDTPlatform, StringDecoder.decode(new byte[]{}, ""));
        rewardUnitIds.put(AdPlatform.kTTPlatform, StringDecoder.decode(new byte[]{}, ""));

        ads.api.AdLoader adLoader = ads.api.AdSdk.createAdLoader(this);
        ads.api.config.AdParams.Builder requestBuilder = new ads.api.config.AdParams.Builder();
        // The 2000 ms timeout equals the two-second navigation timer; one non-express ad is
        // requested, with per-platform position ids taken from the map.
        requestBuilder.setTimeout(2000);
        requestBuilder.setAdUnitId(StringDecoder.decode(new byte[]{}, ""));
        requestBuilder.setAdCount(1);
        requestBuilder.setActivity(this);
        requestBuilder.setNeedDialog(false);
        requestBuilder.setPlatformPosIds(rewardUnitIds);
        requestBuilder.setExpress(false);
        adLoader.requestSplashAd(requestBuilder.build(),
                new SplashAdListener() {
                    @Override
                    public void onError(int errCode, String errMsg, AdProcessInfo adProcessInfo) {
                        // An error is only logged; the two-second timer is still pending and
                        // carries out the navigation.
                        LogUtils.e(errCode + "   " + errMsg);
                    }

                    @Override
                    public void onAdLoaded(ViewAd viewAd, AdProcessInfo adProcessInfo) {
                        // 广告加载成功后取消延迟跳转
                        getDisposables().clear();
                        viewAd.setInteractionListener(new ads.api.callback.event.AdEventListener() {
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdExposure() {
                            }

                            @Override
                            public void onAdDismiss() {
                                // After the ad closes, the screen routes onward right away if it
                                // is in the foreground; otherwise the request is kept until
                                // onResume.
                                if (LoadingActivity.isResumedState(LoadingActivity.this)) {
                                    LoadingActivity.navigateNext(LoadingActivity.this);
                                    return;
                                }
                                LoadingActivity.setNeedsNavigation(LoadingActivity.this, true);
                            }

                            @Override
                            public void onAdClicked(View view, ads.api.model.AdClickEvent event) {
                            }
                        });
                        // The ad is rendered into fl_container from the layout.
                        viewAd.showAd(container);
                    }
                });
    }

    //处理deep link
    public final void handleDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // The data string is forwarded to the ad SDK only when the action matches and the intent
        // carries data.
        if (StringDecoder.decode(new byte[]{}, "").equals(action) && intent.getData() != null) {
            ads.api.AdSdk.setCustomData(intent.getDataString());
        }
    }

    //路由下一屏页面，引导页或首页
    public final void routeToNextScreen() {
        // The guide screen is shown while the preference flag is unset, since the flag defaults to
        // false.
        if (!SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).getBoolean(StringDecoder.decode(new byte[]{}, ""), false)) {
            startActivity(new Intent(this, GuideActivity.class));
            overridePendingTransition(R.anim.anim_fade_in_500, R.anim.anim_fade_out_500);
        } else {
            //判断用户是否已登录
            if (UserManager.getInstance().getUserViewModel().current.getValue() == null) {
                // startActivities stacks the login screen above the main screen, so leaving login
                // lands on the main screen.
                startActivities(new Intent[]{
                        new Intent(LoadingActivity.this, MainActivity.class),
                        new Intent(LoadingActivity.this, LoginActivity.class)});
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        // Finishes in every branch, so back navigation never returns to the launch screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so full-screen mode is already set when the base class
        // creates the screen.
        ScreenUtils.setFullScreen(LoadingActivity.this);
        super.onCreate(savedInstanceState);
        // When the intent only brings an existing task to the front, this new instance finishes at
        // once and the task already running stays as it was.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            LaunchTracker.getInstance().onActivityCreated(this);

            handleDeepLink();

            // Without the preference, navigation waits for the privacy dialog's callback; with it,
            // the ad request and the timer start together, and whichever acts first decides when
            // the screen is left.
            if (!SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).contains(StringDecoder.decode(new byte[]{}, ""))) {
                //显示隐私弹窗
                new PrivacyDialog(this, splashCallback).show();
            } else {
                //加载启动闪屏广告
                loadSplashAd();
                startDelayedNavigation();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so an ad dismissed while the screen is in the background sets
        // needsNavigation instead of routing.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // The deferred request is consumed once: the flag is reset before routing, so a later
        // resume does not navigate again.
        if (needsNavigation) {
            needsNavigation = false;
            routeToNextScreen();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // LaunchTracker is told each time the window gains focus.
            LaunchTracker.getInstance().onWindowFocused(this);
        }
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // Binds activity_loading with variable id 9 to the ViewModel that initViewModels sets.
        return new FragmentConfig(R.layout.activity_loading, 9, loadingViewModel);
    }

    @Override
    public void initViewModels() {
        //初始化闪屏vm以Activity作用域
        loadingViewModel = getActivityViewModel(RewardViewModel.class);
    }

    /**
     * 隐私弹窗结束回调接口
     */
    public interface SplashCallback {
        /**
         * Called by PrivacyDialog when it ends, which leads into SDK initialisation and the
         * delayed navigation.
         */
        void onFinished();
    }
}
