/*
 * Adapts the SDK's TTAdNative client to the app's AdHandler interface by turning AdParams and
 * RequestInfo into AdSlot requests for splash and rewarded video ads. Each load method first
 * checks that the params carry an Activity context. It then reads the TT code id from the
 * per-platform placement map, stores the placement and code ids on the instance and builds an
 * AdSlot. It forwards the SDK listener results to the caller's callback. Loaded ads are wrapped in
 * PangleSplashAd or PangleRewardVideoAd, which keep the same ids for later reporting. Because each
 * load overwrites placementId and codeId, those fields reflect only the latest request.
 */
package app.ads.pangle;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.StringDecoder3;
import app.ads.request.AppConstants;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.api.AppInfo;
import ads.api.callback.load.RewardCallback;
import ads.api.callback.load.SplashCallback;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import ads.model.RequestInfo;
import ads.type.PlatformType;
import app.base.util.AppConstants.ReportEventKey;
import app.core.Logger;
import app.core.ScreenUtils2;
import app.core.SharedPrefs;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance holds one SDK client and one app id, and both load paths share them.
 */
public class PangleAdLoader implements AdHandler, AppInfo {
    public TTAdNative adNative;
    public String appId;
    /**
     * Overwritten by every load call that passes its checks, so with overlapping loads the last
     * one wins.
     */
    public String placementId;
    public String codeId;

    static {
        StringDecoder3.decode(new byte[]{}, "");
    }

    public PangleAdLoader(Context context, TTAdNative adNative, String appId, AdOptions options) {
        this.appId = appId;
        this.adNative = adNative;
        SharedPrefs.getString(ReportEventKey.DEFAULT_APP_ID);
    }

    @Override
    public PlatformType getAppPlatform() {
        // Marks this handler as the TT platform.
        return PlatformType.TT;
    }

    @Override
    public void loadSplashAd(final AdParams adParams, final RequestInfo adRequest, final SplashCallback loadCallback) {

        Map<AdPlatform, String> adPlatformAdIdMap = adParams.getPlatformPlacementIds();
        // The code id is looked up under kTTPlatform. If the map has no such entry, ttCodeId is
        // null and goes into the AdSlot as is.
        String ttCodeId = adPlatformAdIdMap.get(AdPlatform.kTTPlatform);
        String placementId = adParams.getPlacementId();

        final boolean mIsExpress = adParams.isExpress();//是否请求模板广告
        ViewGroup container = adParams.getContainer();
        Context context = adParams.getContext();
        // A non-Activity context reports a parameter error and returns before any field is
        // changed. The express branch below casts the context to Activity.
        if (!(context instanceof Activity))
        {
            loadCallback.onRequestError(AppConstants.CODE_PARAM_ERROR,AppConstants.MSG_PARAM_ERROR, adRequest);
            return;
        }
        this.placementId = placementId;
        this.codeId = ttCodeId;

        // The pixel width and full height are the accepted image size for both slot variants.
        int width = ScreenUtils2.getDisplayWidthPx(context);
        int height = ScreenUtils2.getFullHeightPx(context);
        AdSlot adSlot = null;
        // Express (template) slots also declare an accepted view size in dp, using the screen
        // width and the Activity's usable height. Images stay sized in pixels.
        if (mIsExpress) {
           float expressViewWidth = ScreenUtils2.getScreenWidthDp(context);
           float expressViewHeight = ScreenUtils2.getUsableHeightDp((Activity) context);
            adSlot = new AdSlot.Builder()
                    .setCodeId(ttCodeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setImageAcceptedSize(width, height)
                    .build();
        }else{
            adSlot = new AdSlot.Builder()
                    .setCodeId(ttCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .build();
        }

        // Each listener path makes one loadCallback call with the same adRequest, and adParams
        // supplies the time limit for the SDK wait.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // SDK errors keep the SDK's code but prefix its message with a decoded string.
                loadCallback.onRequestError(code,StringDecoder3.decode(new byte[]{}, "")+message, adRequest);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // With no container, the wrapper keeps its own detached layout. Otherwise the
                // wrapper's constructor adds that layout to the container straight away.
                if (adParams.getContainer() == null) {
                    loadCallback.onRequestAdLoaded(new PangleSplashAd(ad, placementId, appId, ttCodeId, context, adParams, adRequest), adRequest);
                }else{
                    loadCallback.onRequestAdLoaded(new PangleSplashAd(ad, placementId, appId, ttCodeId, context, container, adParams, adRequest), adRequest);
                }
            }

            @Override
            public void onTimeout() {
                // A timeout is mapped to the app's own timeout code and message, since the SDK
                // gives none.
                loadCallback.onRequestError(AppConstants.CODE_TIMEOUT,StringDecoder3.decode(new byte[]{}, "")+AppConstants.MSG_TIMEOUT, adRequest);
            }
        }, adParams.getTimeout());
    }

    @Override
    public void loadRewardAd(AdParams adParams, final RequestInfo adRequest, final RewardCallback loadCallback) {

        Context context = adParams.getContext();
        // The same Activity check as the splash path applies here. The Activity is cast later and
        // handed to the reward ad, which shows the video on it.
        if (!(context instanceof Activity))
        {
            loadCallback.onRequestError(AppConstants.CODE_PARAM_ERROR,AppConstants.MSG_PARAM_ERROR, adRequest);
            return;
        }

        final AdConfig adConfig = adParams.getAdConfig();
        // The reward path also needs an AdConfig. It supplies the fallback user id, the express
        // size, the orientation and the default custom payload.
        if (adConfig == null)
        {
            loadCallback.onRequestError(AppConstants.CODE_PARAM_ERROR,AppConstants.MSG_PARAM_ERROR, adRequest);
            return;
        }

        Map<AdPlatform, String> adPlatformAdIdMap = adParams.getPlatformPlacementIds();
        String placementId = adParams.getPlacementId();

        final boolean mIsExpress = adParams.isExpress();//是否请求模板广告
        final String ttCodeId = adPlatformAdIdMap.get(AdPlatform.kTTPlatform);
        this.placementId = placementId;
        this.codeId = ttCodeId;

        AdSlot adSlot;
        Gson jsonSerializer = new GsonBuilder().create();
        // A user id in adParams wins over the config's. For example, a null params user with a
        // config user "u1" gives "u1".
        String userId = adParams.getUserId() != null ? adParams.getUserId() : adConfig.getUserId();
        // Custom data is used as given. Without it, the whole AdConfig is serialized to JSON and
        // becomes the payload.
        String paramsStr = adParams.getCustomData() != null ? adParams.getCustomData() : jsonSerializer.toJson(adParams.getAdConfig());
        // The media extra is a JSON object holding the request id, session id, placement, app id,
        // code id and that payload under decoded keys. The AdSlot sends it with the reward
        // request.
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put(StringDecoder3.decode(new byte[]{}, ""),adRequest.getRequestId());
        paramsMap.put(StringDecoder3.decode(new byte[]{}, ""), adRequest.getSessionId());

        paramsMap.put(StringDecoder3.decode(new byte[]{}, ""), placementId);
        paramsMap.put(StringDecoder3.decode(new byte[]{}, ""), appId);
        paramsMap.put(StringDecoder3.decode(new byte[]{}, ""), ttCodeId);
        paramsMap.put(StringDecoder3.decode(new byte[]{}, ""), paramsStr);
        String mediaExtra = jsonSerializer.toJson(paramsMap);
        Logger.warn(StringDecoder3.decode(new byte[]{}, "") + mediaExtra, true);

        // Express slots take their accepted size from the AdConfig width and height. Both variants
        // share the user id, the media extra and the orientation.
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(ttCodeId)
                    .setSupportDeepLink(true)
                    .setUserID(userId)
                    .setExpressViewAcceptedSize(adConfig.getWidth(), adConfig.getHeight())
                    .setMediaExtra(mediaExtra)
                    .setOrientation(adConfig.getOrientation())
                    .build();
        }else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(ttCodeId)
                    .setSupportDeepLink(true)
                    .setUserID(userId)
                    .setMediaExtra(mediaExtra)
                    .setOrientation(adConfig.getOrientation())
                    .build();
        }

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Reward errors pass on the SDK code and message unchanged, unlike the splash
                // path, which adds a prefix.
                loadCallback.onRequestError(code,message, adRequest);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The wrapper receives the Activity and config it needs to show the video and
                // report the reward later.
                loadCallback.onRequestAdLoaded(new PangleRewardVideoAd(placementId, appId, ttCodeId, ad, adConfig, (Activity) context, adParams, adRequest), adRequest);
            }

            // The no-argument cache callback does nothing. Only the overload that receives the ad
            // tells the caller the video is cached.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                loadCallback.onVideoCached();
            }
        });

    }


    @Override
    public String getAppId() {
        return appId;
    }
}
