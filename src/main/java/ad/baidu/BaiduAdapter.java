/*
 * Connects the Baidu mobile ads SDK to AdHandler by turning splash and reward requests into SDK
 * SplashAd and RewardVideoAd objects. The SDK listener events are forwarded to the caller's
 * callbacks. Each load takes the Baidu placement id from adParams' per-platform map, builds a
 * BaiduSplash or BaiduRewardVideo wrapper, starts the SDK load, and then attaches the SDK object
 * to the wrapper for later showing. fillAdInfo fills report data with this adapter's app id and
 * platform type and sends it through AdapterRegistry. That happens when a reward ad shows and when
 * AdApi delivers result code 109 to onSuccess. platformId, splashAd and rewardVideoAd hold the
 * values of the most recent request.
 */
package ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import app.ads.request.AdApi;
import app.ads.request.AppConstants;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.api.AppInfo;
import ads.api.callback.load.RewardCallback;
import ads.api.callback.load.SplashCallback;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import ads.sdk.bridge.AdapterRegistry;
import app.net.callback.ResultCallback;
import ads.type.PlatformType;
import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;
import app.base.util.AppConstants.ReportEventKey;
import app.core.Logger;
import app.core.SharedPrefs;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class BaiduAdapter implements AdHandler, AppInfo, ResultCallback {
    public String appId;
    public String platformId;
    public SplashAd splashAd;
    public RewardVideoAd rewardVideoAd;

    public BaiduAdapter(Context context, String appId, AdOptions adOptions) {
        this.appId = appId;
        SharedPrefs.getString(ReportEventKey.DEFAULT_APP_ID);
        //初始化 AdApi并传入当前回调接口ResultCallback实例
        new AdApi(this);
    }

    @Override
    public PlatformType getAppPlatform() {
        return PlatformType.BD;
    }

    @Override
    public void onError2(int requestCode, String errorMsg, int requestCount, Object originResult, Exception e) {
        // Code and message are joined with no separator: code 404 with "timeout" logs as
        // "404timeout". The other arguments are not logged.
        String msg = requestCode + "" + errorMsg;
        Logger.error(msg, true);
    }

    @Override
    public void loadSplashAd(AdParams adParams, RequestInfo adRequest, SplashCallback splashCallback) {
        Context context = adParams.getContext();
        // A non-Activity context fails with CODE_PARAM_ERROR before any SDK object is created.
        if (!(context instanceof Activity)) {
            splashCallback.onRequestError(AppConstants.CODE_PARAM_ERROR, AppConstants.MSG_PARAM_ERROR, adRequest);
            return;
        }

        Map<AdPlatform, String> platformIds = adParams.getPlatformPlacementIds();
        adParams.getPlacementId();
        // The BaiduSplash constructor does not keep its container argument. This full-size frame,
        // set through setContainer, is the view that showAd adds to the caller's container.
        FrameLayout adsContainer = new FrameLayout(context);
        adsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        // With no Baidu entry in the map, platformId is null and goes to the SDK as is.
        platformId = platformIds.get(AdPlatform.kBDPlatform);
        BaiduSplash baiduSplash = new BaiduSplash(adParams.getContainer(), platformId, appId, adRequest);
        baiduSplash.setContainer(adsContainer);
        SplashInteractionListener listener = new SplashInteractionListener() {
            @Override
            public void onADLoaded(){

            }
            @Override
            public void onAdDismissed() {
                splashCallback.onAdClose(baiduSplash, adRequest);
            }
            @Override
            public void onAdPresent() {
                splashCallback.onAdShow(baiduSplash, adRequest);
            }

            @Override
            public void onAdClick() {
                splashCallback.onAdClick(baiduSplash, adRequest);
            }
            @Override
            public void onAdFailed(String s) {
                // The SDK's failure text is dropped, and every failure is reported as CODE_NO_AD.
                splashCallback.onRequestError(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD, adRequest);
            }
            @Override
            public void onLpClosed() {

            }
        };

        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("region_click", "true");
        builder.addExtra("use_dialog_frame", "true");
        // SDK extras are strings, so the timeout goes through as its decimal text; for example,
        // 3000 becomes "3000".
        builder.addExtra("timeout", adParams.getTimeout() + "");
        splashAd = new SplashAd(context, platformId, builder.build(), listener);
        splashAd.load();
        // The SDK object is attached only after load() has been called. Until then, showSplash on
        // the wrapper does nothing.
        baiduSplash.setSplashAd(splashAd);
    }

    @Override
    public void loadRewardAd(AdParams adParams, RequestInfo adRequest, RewardCallback rewardCallback) {
        Context context = adParams.getContext();
        if (!(context instanceof Activity)) {
            rewardCallback.onRequestError(AppConstants.CODE_PARAM_ERROR, AppConstants.MSG_PARAM_ERROR, adRequest);
            return;
        }
        AdConfig slot = adParams.getAdConfig();
        if (slot == null) {
            rewardCallback.onRequestError(AppConstants.CODE_PARAM_ERROR, AppConstants.MSG_PARAM_ERROR, adRequest);
            return;
        }
        Map<AdPlatform,String> keyMap = adParams.getPlatformPlacementIds();
        adParams.getPlacementId();
        platformId = keyMap.get(AdPlatform.kBDPlatform);
        Gson serializer = new GsonBuilder().create();
        // Falls back to the AdConfig's user id when the params carry none. exInfo likewise falls
        // back to the whole AdConfig serialized as JSON, and the check above guarantees that
        // AdConfig is non-null.
        String userId = (adParams.getUserId() == null) ? adParams.getAdConfig().getUserId() : adParams.getUserId();
        String exInfo = (adParams.getCustomData() == null) ? serializer.toJson(adParams.getAdConfig()) : adParams.getCustomData();

        // These keys are serialized by Gson into one JSON string that the SDK receives as extra
        // info. placement_id and union_place_id both carry platformId.
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put("flow_unique_id", adRequest.getFlowUniqueId());
        extra.put("", adRequest.getRequestId());
        extra.put("placement_id", platformId);
        extra.put("union_app_id", appId);//baidu App id
        extra.put("union_place_id", platformId);

        extra.put("extra", exInfo);
        String extraInfo = serializer.toJson(extra);

        Activity activity = (Activity)context;
        BaiduRewardVideo baiduReward = new BaiduRewardVideo(activity, platformId, adParams, appId, adRequest);
        rewardVideoAd = new RewardVideoAd(context, platformId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                // The caller hears of the show first; the report is then filled and sent for the
                // same request.
                rewardCallback.onAdShow(baiduReward, adRequest);
                fillAdInfo(adRequest.getReportData(), adRequest);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose(float v) {
                rewardCallback.onAdClose(baiduReward, adRequest);
            }

            @Override
            public void onAdFailed(String msg) {
                rewardCallback.onRequestError(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD, adRequest);
            }

            @Override
            public void onAdLoaded() {
                rewardCallback.onRequestAdLoaded(baiduReward, adRequest);
                // As in the other adapters, onComplete directly follows onRequestAdLoaded.
                rewardCallback.onComplete();
            }

            @Override
            public void playCompletion() {
                rewardCallback.onVideoComplete(baiduReward, adRequest);
            }
        });

        rewardVideoAd.setUserId(userId);
        rewardVideoAd.setExtraInfo(extraInfo);
        rewardVideoAd.load();
        baiduReward.setRewardVideoAd(rewardVideoAd);
    }

    /**
     * Mutates the given ReportData in place, setting the app id and the platform type as a decimal
     * string, then sends it through the registry's adapter.
     */
    public final void fillAdInfo(ReportData info, RequestInfo request) {
        info.setAppId(this.getAppId());
        info.setPlatformType(PlatformType.BD.getPlatformType() + "");
        AdapterRegistry.getInstance().getAdapter().report(info, request);
    }

    @Override
    public void onSuccess(int responseCode, Object result, String impId, Object originResult) {
        // Only code 109 with a RequestInfo payload triggers a report; every other code or payload
        // is ignored.
        switch (responseCode) {
            case 109:
                if (originResult instanceof RequestInfo) {
                    RequestInfo adRequest = (RequestInfo) originResult;
                    ReportData info = adRequest.getReportData();
                    fillAdInfo(info, adRequest);
                }
                break;
        }
    }

    @Override
    public String getAppId() {
        return appId;
    }
}
