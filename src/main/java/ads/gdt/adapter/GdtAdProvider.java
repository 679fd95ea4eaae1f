/*
 * Adapts the GDT SDK's splash and rewarded-video ads to the app's AdHandler interface. Each load
 * method checks that the context is an Activity, stores the placement id and GDT slot id in
 * fields, wraps the SDK object in a GdtSplashAd or GdtRewardVideoAd, and wires an SDK listener.
 * That listener sends load results to the caller's load callback and later events to whatever
 * listener the caller set on the wrapper. Clicks, exposures, rewards and completions become
 * ReportData objects: exposures go through the AdApi built in the constructor, and the other
 * events go to the reporting sink through sendReport. Every load or event overwrites positionId,
 * unitId, the SDK ad fields and report, so these fields hold only the latest values.
 */
package ads.gdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.StringDecoder4;
import app.ads.request.AdApi;
import app.ads.request.AppConstants;
import ad.report.AdReportSink;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.api.AppInfo;
import ads.api.callback.event.AdEventListener;
import ads.api.callback.event.RewardInteractionCallback;
import ads.api.callback.load.RewardCallback;
import ads.api.callback.load.SplashCallback;
import ads.api.model.AdClickEvent;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import ads.type.PlatformType;
import app.ad.AdType;
import app.ads.gdt.GdtHolder;
import app.net.callback.ResultCallback;
import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;
import app.core.log.impl.LogConfig;
import app.core.log.impl.LogSettings;
import app.core.Logger;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This provider is passed to its own AdApi as the ResultCallback, so results that object delivers
 * arrive in onSuccess and onError2 here.
 */
public class GdtAdProvider implements AdHandler, AppInfo, ResultCallback {

    static {
        StringDecoder4.decode(new byte[]{}, "");
    }

    /**
     * Fetched once from GdtHolder at construction and used in this class only for reportClick.
     */
    private final AdReportSink stats;
    /**
     * The load methods name their callback parameters callback as well, which hides this field, so
     * the listeners reach it as GdtAdProvider.this.callback.
     */
    private AdApi callback;

    /**
     * appId is fixed by the constructor, while each load call overwrites positionId and unitId
     * with that request's placement id and GDT slot id.
     */
    private String appId, positionId, unitId;

    private SplashAD splashAD;
    private RewardVideoAD rewardVideoAD;

    /**
     * Each reporting event from any loaded ad assigns a new object here, replacing the previous
     * one.
     */
    private ReportData report;

    /**
     * Switches logging to DEFAULT mode for the whole process before building the AdApi, which gets
     * this provider as its result callback.
     */
    public GdtAdProvider(Context context, String appId, AdOptions option) {
        new ArrayList<>();
        this.appId = appId;
        LogConfig.setMode(LogSettings.Mode.DEFAULT);
        this.stats = GdtHolder.getInstance().getAd();
        callback = new AdApi(this);
    }

    @Override
    public PlatformType getAppPlatform() {
        return PlatformType.GDT;
    }

    @Override
    public void onError2(int code, String msg, int seqId, Object organismId, Exception e) {
        Logger.debug(code + StringDecoder4.decode(new byte[]{}, "") + msg, true);
    }

    @Override
    public void loadSplashAd(AdParams adParams, final RequestInfo params, final SplashCallback callback) {
        Context c = adParams.getContext();
        // Both GDT ad constructors below need an Activity, so any other context, including null,
        // fails at once with the parameter error and no SDK call.
        if (!(c instanceof Activity)) {
            callback.onRequestError(AppConstants.CODE_PARAM_ERROR, AppConstants.MSG_PARAM_ERROR, params);
            return;
        }
        Map<AdPlatform, String> unitIds = adParams.getPlatformPlacementIds();
        final String id = adParams.getPlacementId();
        ViewGroup vgContent;
        // If the caller gives no container, a full-size FrameLayout is created so that
        // GdtSplashAd.showAd has a view to attach and render into.
        if (adParams.getContainer() == null) {
            vgContent = new FrameLayout(c);
            ViewGroup.LayoutParams ls = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vgContent.setLayoutParams(ls);
        } else {
            vgContent = adParams.getContainer();
        }
        final ViewGroup container = vgContent;
        // The GDT slot comes from the per-platform id map, while the generic placement id is kept
        // separately for reports.
        String slotId = unitIds.get(AdPlatform.kGDTPlatform);
        positionId = id;
        unitId = slotId;
        FrameLayout bottom = new FrameLayout(c);
        final GdtSplashAd gdtSplashAd = new GdtSplashAd(bottom, positionId, appId, unitId, params);
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Events after loading are forwarded only once the caller has set a listener on
                // the wrapper; until then they are dropped.
                AdEventListener l = gdtSplashAd.getListener();
                if (l != null) {
                    Logger.info(StringDecoder4.decode(new byte[]{}, ""), StringDecoder4.decode(new byte[]{}, ""), true);
                    l.onAdDismiss();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // Both a failed load and the absence of a fill reach the load callback with the
                // SDK's own code and message.
                callback.onRequestError(error.getErrorCode(), error.getErrorMsg(), params);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Logger.warn(StringDecoder4.decode(new byte[]{}, ""), StringDecoder4.decode(new byte[]{}, ""), true);
                callback.onRequestAdLoaded(gdtSplashAd, params);
            }

            @Override
            public void onADClicked() {
                AdEventListener l = gdtSplashAd.getListener();
                if (l != null) {
                    Logger.info(StringDecoder4.decode(new byte[]{}, ""), StringDecoder4.decode(new byte[]{}, ""), true);
                    l.onAdClicked(container, new AdClickEvent());
                }

                // A click is recorded in two ways: counted in the stats sink, and sent as a CLICK
                // ReportData through sendReport.
                stats.reportClick(id, appId, slotId, PlatformType.GDT.getPlatformType(), AdType.SPLASH_AD.getAdType(), params);

                report = new ReportData();
                report.setPositionId(adParams.getPlacementId());
                report.setUserId(adParams.getUserId());
                report.setSlotId(slotId);
                report.setReportType(ReportType.CLICK.getReportType());
                sendReport(report, params);
            }

            @Override
            public void onADExposure() {
                Logger.warn(StringDecoder4.decode(new byte[]{}, ""), StringDecoder4.decode(new byte[]{}, ""), true);
                {
                    AdEventListener l = gdtSplashAd.getListener();
                    if (l != null) {
                        l.onAdExposure();
                    }
                }

                report = new ReportData();
                report.setPositionId(adParams.getPlacementId());
                report.setUserId(adParams.getUserId());
                report.setSlotId(slotId);
                report.setReportType(ReportType.EXPOSURE.getReportType());
                // The exposure report is stored on the request so that a RequestInfo later handed
                // to onSuccess carries it for resending.
                params.setReportData(report);
                GdtAdProvider.this.callback.reportStats(id, appId, slotId, PlatformType.GDT.getPlatformType(), AdType.SPLASH_AD.getAdType(), params);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADPresent() {
                Logger.warn(StringDecoder4.decode(new byte[]{}, ""), StringDecoder4.decode(new byte[]{}, ""), true);
                {
                    AdEventListener l = gdtSplashAd.getListener();
                    if (l != null) {
                        l.onAdShow();
                    }
                }
            }
        };

        // fetchAdOnly loads without displaying, and display happens later in GdtSplashAd.showAd,
        // so the SDK object and the container are bound to the wrapper right after.
        splashAD = new SplashAD((Activity) c, unitId, listener, adParams.getGdtTimeout());
        splashAD.fetchAdOnly();
        gdtSplashAd.bindSplashAd(splashAD, container);
    }

    @Override
    public void loadRewardAd(AdParams adParams, final RequestInfo params, final RewardCallback callback) {
        Context c = adParams.getContext();
        if (!(c instanceof Activity)) {
            callback.onRequestError(AppConstants.CODE_PARAM_ERROR, AppConstants.MSG_PARAM_ERROR, params);
            return;
        }
        final AdConfig adData = adParams.getAdConfig();
        // The reward flow needs the AdConfig for reward extras, for reports and for the
        // verification payload, so a missing config fails like a bad context.
        if (adData == null) {
            callback.onRequestError(AppConstants.CODE_PARAM_ERROR, AppConstants.MSG_PARAM_ERROR, params);
            return;
        }
        final GdtRewardVideoAd rewardAd;
        Map<AdPlatform, String> unitIds = adParams.getPlatformPlacementIds();
        final String id = adParams.getPlacementId();
        String slotId = unitIds.get(AdPlatform.kGDTPlatform);
        positionId = id;
        unitId = slotId;
        rewardAd = new GdtRewardVideoAd(positionId, appId, unitId, (Activity) c, adParams, params);
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                callback.onRequestAdLoaded(rewardAd, params);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Verifying the reward and sending the REWARD report both happen only when a
                // listener is set; otherwise the reward event is dropped entirely.
                RewardInteractionCallback l = rewardAd.getListener();
                if (l != null) {
                    // The same AdConfig instance is attached to every later report from this ad,
                    // so the extra set here travels with those reports too.
                    adData.setRewardExtra(map.get(StringDecoder4.decode(new byte[]{}, "")));
                    l.onRewardVerify(true, adData);

                    report = new ReportData();
                    report.setPositionId(id);
                    report.setUserId(adParams.getUserId());
                    report.setSlotId(slotId);
                    report.setAdConfig(adData);
                    report.setReportType(ReportType.REWARD.getReportType());
                    report.setRewardExtra(map.get(StringDecoder4.decode(new byte[]{}, "")));
                    sendReport(report, params);
                }
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                {
                    RewardInteractionCallback l = rewardAd.getListener();
                    if (l != null) {
                        l.onAdShow();
                    }
                }

                report = new ReportData();
                report.setPositionId(id);
                report.setUserId(adParams.getUserId());
                report.setSlotId(slotId);
                report.setAdConfig(adData);
                report.setReportType(ReportType.EXPOSURE.getReportType());
                // As in the splash flow, the report is stored on the request before reportStats,
                // so onSuccess can resend it.
                params.setReportData(report);
                GdtAdProvider.this.callback.reportStats(id, appId, slotId, PlatformType.GDT.getPlatformType(), AdType.REWARD_VIDEO_AD.getAdType(), params);
            }

            @Override
            public void onADClick() {
                {
                    RewardInteractionCallback l = rewardAd.getListener();
                    if (l != null) {
                        l.onAdClick(new AdClickEvent());
                    }
                }
                stats.reportClick(id, appId, slotId, PlatformType.GDT.getPlatformType(), AdType.REWARD_VIDEO_AD.getAdType(), params);

                report = new ReportData();
                report.setPositionId(id);
                report.setUserId(adParams.getUserId());
                report.setSlotId(slotId);
                report.setAdConfig(adData);
                report.setReportType(ReportType.CLICK.getReportType());
                sendReport(report, params);
            }

            @Override
            public void onVideoCached() {
                // The cache event goes to the load callback, not to the interaction listener.
                callback.onVideoCached();
            }

            @Override
            public void onADClose() {
                RewardInteractionCallback l = rewardAd.getListener();
                if (l != null) {
                    l.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                // Like the reward report, the completion report is sent only when a listener is
                // set.
                RewardInteractionCallback l = rewardAd.getListener();
                if (l != null) {
                    l.onVideoComplete();
                    report = new ReportData();
                    report.setPositionId(id);
                    report.setUserId(adParams.getUserId());
                    report.setSlotId(slotId);
                    report.setAdConfig(adData);
                    report.setReportType(ReportType.VIDEO_COMPLETE.getReportType());
                    sendReport(report, params);
                }
            }

            @Override
            public void onError(AdError adError) {
                // Errors reach both the load callback and, if one is set, the interaction
                // listener.
                callback.onRequestError(adError.getErrorCode(), adError.getErrorMsg(), params);
                Logger.info(StringDecoder4.decode(new byte[]{}, ""), String.format(StringDecoder4.decode(new byte[]{}, ""), adError.getErrorCode(), adError.getErrorMsg()), true);
                RewardInteractionCallback l = rewardAd.getListener();
                if (l != null) {
                    l.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        };

        Gson json = new GsonBuilder().create();
        // Example: if adParams has no user id, the verification user id falls back to the
        // AdConfig's; if there is no custom data, the whole AdConfig is serialized with Gson and
        // used as the extra.
        String pullId = adParams.getUserId() != null ? adParams.getUserId() : adData.getUserId();
        String extra = adParams.getCustomData() != null ? adParams.getCustomData() : json.toJson(adData);
        // The request, session, placement, app and slot ids plus the extra are bundled into one
        // JSON string, which becomes the server-side verification custom data.
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder4.decode(new byte[]{}, ""), params.getRequestId());
        map.put(StringDecoder4.decode(new byte[]{}, ""), params.getSessionId());
        map.put(StringDecoder4.decode(new byte[]{}, ""), id);
        map.put(StringDecoder4.decode(new byte[]{}, ""), appId);
        map.put(StringDecoder4.decode(new byte[]{}, ""), unitId);
        map.put(StringDecoder4.decode(new byte[]{}, ""), extra);

        String tstr = json.toJson(map);
        Logger.debug(StringDecoder4.decode(new byte[]{}, "") + tstr, true);
        // 创建rewardVideoAD对象
        rewardVideoAD = new RewardVideoAD(c, unitId, listener);
        ServerSideVerificationOptions spo = new ServerSideVerificationOptions.Builder().setCustomData(tstr).setUserId(pullId).build();
        rewardVideoAD.setServerSideVerificationOptions(spo);
        rewardVideoAD.loadAD();
        // The wrapper's SDK field stays null until this line runs, and in that state release only
        // logs a warning.
        rewardAd.setRewardVideoAd(rewardVideoAD);
    }

    /**
     * Every other code, and any extra that is not a RequestInfo, is ignored.
     */
    @Override
    public void onSuccess(int errCode, Object organismId, String msg, Object extra) {
        // on this result code the report carried by the request is sent again
        if (errCode == 109) {
            if (extra instanceof RequestInfo) {
                RequestInfo request = (RequestInfo) extra;
                sendReport(request.getReportData(), request);
                Logger.debug(StringDecoder4.decode(new byte[]{}, ""), true);
            }
        }
    }

    @Override
    public String getAppId() {
        return appId;
    }

    /**
     * Stamps the app id and the platform number, as text, onto the ReportData, then passes it to
     * the sink from GdtHolder; null data throws on the first setter.
     */
    private void sendReport(ReportData data, RequestInfo params) {
        data.setAppId(appId);
        data.setPlatform(PlatformType.GDT.getPlatformType() + "");
        GdtHolder.getInstance().getAd().report(data, params);
    }

}
