package ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import app.ads.request.AdApi;
import app.ads.sdk.ErrorCodes;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.api.AppInfo;
import app.ads.sdk.api.callback.load.RewardCallback;
import app.ads.sdk.api.callback.load.SplashCallback;
import app.ads.sdk.api.params.AdConfig;
import app.ads.sdk.api.params.AdParams;
import app.ads.sdk.api.type.PlatformKey;
import ads.sdk.bridge.AdapterRegistry;
import app.net.callback.ResultCallback;
import app.ads.sdk.platform.AdPlatform;
import app.ads.sdk.request.AdRequest;
import app.ads.sdk.request.ReportData;
import app.core.lib.common.AppConstants.ReportEventKey;
import app.core.Logger;
import app.core.SharedPrefs;
import g.r.b.x.f_2;
import g.r.b.x.g_2;

import java.util.HashMap;
import java.util.Map;

public class BaiduAdapter implements AdHandler, AppInfo, ResultCallback {
    public String appId;
    public String platformId;
    public SplashAd splashAd;
    public RewardVideoAd rewardVideoAd;

    public BaiduAdapter(Context context, String appId, AdOptions adOptions) {
        this.appId = appId;
        SharedPrefs.getString(ReportEventKey.key);
        //初始化 AdApi并传入当前回调接口ResultCallback实例
        new AdApi(this);
    }

    @Override
    public AdPlatform getAppPlatform() {
        return AdPlatform.BD;
    }

    @Override
    public void onError(int requestCode, String errorMsg, int requestCount, Object originResult, Exception e) {
        String msg = requestCode + "" + errorMsg;
        Logger.error(msg, true);
    }

    @Override
    public void loadSplashAd(AdParams adParams, AdRequest adRequest, SplashCallback splashCallback) {
        Context context = adParams.getContext();
        if (!(context instanceof Activity)) {
            splashCallback.onLoadFailed(ErrorCodes.CODE_PARAM_ERROR, ErrorCodes.MSG_PARAM_ERROR, adRequest);
            return;
        }

        Map<PlatformKey, String> platformIds = adParams.getPlatformIds();
        adParams.getSlotId();
        FrameLayout adsContainer = new FrameLayout(context);
        adsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        platformId = platformIds.get(PlatformKey.kBDPlatform);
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
                splashCallback.onLoadFailed(ErrorCodes.CODE_NO_AD, ErrorCodes.MSG_NO_AD, adRequest);
            }
            @Override
            public void onLpClosed() {

            }
        };

        RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.addExtra("region_click", "true");
        builder.addExtra("use_dialog_frame", "true");
        builder.addExtra("timeout", adParams.getTimeout() + "");
        splashAd = new SplashAd(context, platformId, builder.build(), listener);
        splashAd.load();
        baiduSplash.setSplashAd(splashAd);
    }

    @Override
    public void loadRewardAd(AdParams adParams, AdRequest adRequest, RewardCallback rewardCallback) {
        Context context = adParams.getContext();
        if (!(context instanceof Activity)) {
            rewardCallback.onLoadFailed(ErrorCodes.CODE_PARAM_ERROR, ErrorCodes.MSG_PARAM_ERROR, adRequest);
            return;
        }
        AdConfig slot = adParams.getAdConfig();
        if (slot == null) {
            rewardCallback.onLoadFailed(ErrorCodes.CODE_PARAM_ERROR, ErrorCodes.MSG_PARAM_ERROR, adRequest);
            return;
        }
        Map<PlatformKey,String> keyMap = adParams.getPlatformIds();
        adParams.getSlotId();
        platformId = keyMap.get(PlatformKey.kBDPlatform);
        f_2 serializer = new g_2().b();
        String userId = (adParams.getUserId() == null) ? adParams.getAdConfig().getUserId() : adParams.getUserId();
        String exInfo = (adParams.getExtraInfo() == null) ? serializer.r(adParams.getAdConfig()) : adParams.getExtraInfo();

        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put("flow_unique_id", adRequest.getFlowUniqueId());
        extra.put("", adRequest.getRequestId());
        extra.put("placement_id", platformId);
        extra.put("union_app_id", appId);//baidu App id
        extra.put("union_place_id", platformId);

        extra.put("extra", exInfo);
        String extraInfo = serializer.r(extra);

        Activity activity = (Activity)context;
        BaiduRewardVideo baiduReward = new BaiduRewardVideo(activity, platformId, adParams, appId, adRequest);
        rewardVideoAd = new RewardVideoAd(context, platformId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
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
                rewardCallback.onLoadFailed(ErrorCodes.CODE_NO_AD, ErrorCodes.MSG_NO_AD, adRequest);
            }

            @Override
            public void onAdLoaded() {
                rewardCallback.onLoaded(baiduReward, adRequest);
                rewardCallback.onReady();
            }

            @Override
            public void playCompletion() {
                rewardCallback.onVideoComplete(baiduReward, adRequest);
            }
        });

        rewardVideoAd.load();
        rewardVideoAd.setUserId(userId);
        rewardVideoAd.setExtraInfo(extraInfo);
        baiduReward.setRewardVideoAd(rewardVideoAd);
    }

    public final void fillAdInfo(ReportData info, AdRequest request) {
        info.setAppId(this.getAppId());
        info.setPlatformType(AdPlatform.BD.getPlatformType() + "");
        AdapterRegistry.getInstance().getAdapter().report(info, request);
    }

    @Override
    public void onSuccess(int responseCode, Object result, String impId, Object originResult) {
        switch (responseCode) {
            case 109:
                if (originResult instanceof AdRequest) {
                    AdRequest adRequest = (AdRequest) originResult;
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
