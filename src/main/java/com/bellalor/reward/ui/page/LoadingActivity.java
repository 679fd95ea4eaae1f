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
import g.b.a.b.a0.f_2;
import ads.api.q;
import g.b.a.b.z.c_2;
import g.b.a.r.e_2;
import g.l.a.b.a0;
import g.l.a.b.b0;
import g.l.a.b.t;

import h.a.h_2;
import h.a.l_2;
import h.a.p.b.a_2;
import h.a.q.b_2;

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
        activity.needsNavigation = navigate;
        return navigate;
    }

    /**
     * 延迟导航到首页或引导页
     */
    public final void startDelayedNavigation() {
        h_2.v(2L, TimeUnit.SECONDS)
                .t(h.a.v.a_2.a())
                .y(h.a.v.a_2.a())
                .n(a_2.a())
                .a(new l_2<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        LoadingActivity.navigateNext(LoadingActivity.this);
                    }

                    @Override
                    public void onSubscribe(b_2 d) {
                        getDisposables().b(d);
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
        if (!a0.c(StringDecoder.decode(new byte[]{}, "")).a(StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        FrameLayout container = (FrameLayout) findViewById(R.id.fl_container);

        Map<c_2, String> rewardUnitIds = new HashMap<>();
        rewardUnitIds.put(c_2.kGDTPlatform, StringDecoder.decode(new byte[]{}, ""));
        rewardUnitIds.put(c_2.kTTPlatform, StringDecoder.decode(new byte[]{}, ""));

        g.b.a.b.a_2 adLoader = g.b.a.b.d_2.a(this);
        g.b.a.b.y.d_2.b_2 requestBuilder = new g.b.a.b.y.d_2.b_2();
        requestBuilder.J(2000);
        requestBuilder.D(StringDecoder.decode(new byte[]{}, ""));
        requestBuilder.E(1);
        requestBuilder.F(this);
        requestBuilder.H(false);
        requestBuilder.K(rewardUnitIds);
        requestBuilder.G(false);
        adLoader.b(requestBuilder.C(),
                new f_2() {
                    @Override
                    public void a(int errCode, String errMsg, e_2 adProcessInfo) {
                        t.k(errCode + "   " + errMsg);
                    }

                    @Override
                    public void c(q viewAd, e_2 adProcessInfo) {
                        // 广告加载成功后取消延迟跳转
                        getDisposables().c();
                        viewAd.c(new g.b.a.b.a0.h.e_2() {
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void b() {
                            }

                            @Override
                            public void onAdDismiss() {
                                if (LoadingActivity.isResumedState(LoadingActivity.this)) {
                                    LoadingActivity.navigateNext(LoadingActivity.this);
                                    return;
                                }
                                LoadingActivity.setNeedsNavigation(LoadingActivity.this, true);
                            }

                            @Override
                            public void a(View view, g.b.a.b.y.b_2 event) {
                            }
                        });
                        viewAd.showAd(container);
                    }
                });
    }

    //处理deep link
    public final void handleDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (StringDecoder.decode(new byte[]{}, "").equals(action) && intent.getData() != null) {
            g.b.a.b.d_2.g(intent.getDataString());
        }
    }

    //路由下一屏页面，引导页或首页
    public final void routeToNextScreen() {
        if (!a0.c(StringDecoder.decode(new byte[]{}, "")).b(StringDecoder.decode(new byte[]{}, ""), false)) {
            startActivity(new Intent(this, GuideActivity.class));
            overridePendingTransition(R.anim.anim_fade_in_500, R.anim.anim_fade_out_500);
        } else {
            //判断用户是否已登录
            if (UserManager.getInstance().getUserStore().userInfo.getValue() == null) {
                startActivities(new Intent[]{
                        new Intent(LoadingActivity.this, MainActivity.class),
                        new Intent(LoadingActivity.this, LoginActivity.class)});
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        b0.e(LoadingActivity.this);
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            LaunchTracker.getInstance().onActivityCreated(this);

            handleDeepLink();

            if (!a0.c(StringDecoder.decode(new byte[]{}, "")).a(StringDecoder.decode(new byte[]{}, ""))) {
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
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (needsNavigation) {
            needsNavigation = false;
            routeToNextScreen();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LaunchTracker.getInstance().onWindowFocused(this);
        }
    }

    @Override
    public FragmentConfig getBindingConfig() {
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
        void onFinished();
    }
}
