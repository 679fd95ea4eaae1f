/*
 * Full-screen page that requests one reward video ad for a prize and passes the result to a
 * callback. onCreate sets the window flags before the base setup, stores the context, shows the
 * loading view, wires the close button and then starts the load. The load reads uniqueId and
 * prizeId from the launching intent and does nothing if either is missing. The static helpers
 * expose the loading view, the ad view model and the load step to code holding an instance.
 */
package com.bellalor.reward.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.view.VideoLoadingAndErrorView;
import com.luckyeee.android.R;

import core.ads.sdk.api.AdManager;
import core.ads.sdk.api.AdSdk;
import core.ads.sdk.api.config.AdPlatform;
import core.ads.sdk.api.model.AdRequest;
import core.ads.sdk.api.model.RewardConfig;
import core.app.main.net.ApiClient;
import core.app.main.net.ApiService;
import core.app.main.ui.binding.DataBindingConfig;
import core.app.main.ui.listener.WatchRewardVideoAdCallback;
import core.app.main.ui.listener.WatchRewardVideoCloseListener;
import core.app.main.ui.listener.WatchRewardVideoStateListener;
import core.app.main.ui.model.RewardAdViewModel;
import core.app.main.ui.model.WatchRewardVideoViewModel;

import java.util.HashMap;
import java.util.Map;

public class WatchRewardVideoActivity extends BaseActivity {

    public WatchRewardVideoViewModel viewModel;

    public VideoLoadingAndErrorView loadingView;
    public RewardAdViewModel adModel;

    /**
     * Re-runs the full load, including the intent checks.
     */
    public static void startRewardVideo(WatchRewardVideoActivity controller) {
        controller.loadRewardVideo();
    }

    public static VideoLoadingAndErrorView getLoadingView(WatchRewardVideoActivity controller) {
        return controller.loadingView;
    }

    public static RewardAdViewModel getAdModel(WatchRewardVideoActivity controller) {
        return controller.adModel;
    }

    /**
     * Stays null until onCreate assigns it, and the ad manager and request builder both read it.
     */
    public Context context;

    /**
     * Puts the page in its loading state before any ad request is made. The state listener and the
     * close listener both receive this activity.
     */
    public final void initView() {
        loadingView = findViewById(R.id.video_loading_view);
        loadingView.showLoading();
        loadingView.setOnStateListener(new WatchRewardVideoStateListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new WatchRewardVideoCloseListener(this));
    }

    public final void loadRewardVideo() {
        Intent i = getIntent();
        if (i == null)
            return;
        String uniqueId = i.getStringExtra("uniqueId");
        // A missing extra reads as 0, so an absent prizeId is rejected the same way as an explicit
        // 0.
        int prizeId = i.getIntExtra("prizeId", 0);
        // Each failed check returns without sending a request, so the loading view keeps its
        // loading state.
        if (TextUtils.isEmpty(uniqueId))
            return;
        if (prizeId == 0)
            return;
        // The ad config uses the orientation the screen currently has.
        int orientation = getResources().getConfiguration().orientation;

        RewardConfig rewardConfig = new RewardConfig();
        rewardConfig.setExpectWidth(600.0F);
        rewardConfig.setExpectHeight(600.0F);
        rewardConfig.setOrientation(orientation);
        // Asks for exactly one ad.
        rewardConfig.setAdCount(1);
        rewardConfig.setRewardName("\u91d1\u5e01");
        rewardConfig.setUserId("user123");

        // Maps each ad platform to its own code id, and only one platform is added here.
        Map<AdPlatform, String> posIdMapping = new HashMap<>();
        posIdMapping.put(AdPlatform.kTTPlatform, "YOUR_TT_REWARD_CODE_ID");

        AdManager adManager = AdSdk.getManager(context);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setTimeout(5000);
        builder.setAdUnitId("YOUR_AD_POSITION_ID");
        builder.setPlatformIdMap(posIdMapping);
        builder.setContext(context);
        builder.setRewardConfig(rewardConfig);
        builder.setVerifyReward(true);
        // The same uniqueId is also passed to the callback below.
        builder.setUniqueId(uniqueId);
        AdRequest request = builder.build();

        // A new service client is made on each load. The callback gets it together with prizeId
        // and uniqueId, so the callback handles the ad result and this method does not.
        ApiService api = (ApiService) ApiClient.create(ApiService.class);

        adManager.loadRewardAd(request, new WatchRewardVideoAdCallback(this, api, prizeId, uniqueId));

    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is added, so it comes before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        loadRewardVideo();
    }

    @Override
    public DataBindingConfig createBindingConfig() {
        // Binds viewModel as layout variable 5, and viewModel stays null until initViewModels
        // assigns it.
        return new DataBindingConfig(R.layout.activity_watch_reward_video, 5, viewModel);
    }

    @Override
    public void initViewModels() {
        viewModel = getActivityViewModel(WatchRewardVideoViewModel.class);
        adModel = getAppViewModel(RewardAdViewModel.class);
    }
}
