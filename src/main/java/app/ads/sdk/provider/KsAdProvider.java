package app.ads.sdk.provider;

import android.content.Context;

import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.api.AppInfo;
import ads.api.callback.load.RewardCallback;
import ads.api.callback.load.SplashCallback;
import ads.api.config.AdParams;
import ads.model.RequestInfo;
import ads.type.PlatformType;
import app.ads.request.AppConstants;

/**
 * The Kuaishou platform handler. The tree calls no Kuaishou load API (the SDK stand-in has only
 * its version), so every load answers that there is no ad.
 */
public class KsAdProvider implements AdHandler, AppInfo {
    private final String appId;

    public KsAdProvider(Context context, String appId, AdOptions options) {
        this.appId = appId;
    }

    @Override
    public PlatformType getAppPlatform() {
        return PlatformType.KS;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void loadSplashAd(AdParams params, RequestInfo requestInfo, SplashCallback callback) {
        callback.onRequestError(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD, requestInfo);
    }

    @Override
    public void loadRewardAd(AdParams params, RequestInfo requestInfo, RewardCallback callback) {
        callback.onRequestError(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD, requestInfo);
    }
}
