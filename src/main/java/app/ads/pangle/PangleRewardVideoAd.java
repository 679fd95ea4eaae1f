/*
 * Wraps a loaded TTRewardVideoAd as the app's LoadedAd, relays SDK interaction events to a
 * RewardInteractionCallback and reports them. The constructor fills one ReportData with the ad's
 * ids, user and config. Each event then overwrites that shared object's report type before
 * sending, so the exposure, click, completion and reward reports all reuse the same instance.
 * Exposures go through the AdApi helper, and the other events report directly through the TtHolder
 * ad. release() shows the video on the stored Activity the first time it runs, and every call
 * sends a show report.
 */
package app.ads.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.StringDecoder3;
import app.ads.request.AdApi;
import app.ads.request.AppConstants;
import ad.report.BaseAdapter;
import ads.api.LoadedAd;
import ads.api.callback.event.RewardInteractionCallback;
import ads.api.model.AdClickEvent;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import app.ads.tt.TtHolder;
import app.net.callback.ResultCallback;
import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;
import ads.type.PlatformType;
import app.ad.AdType;
import app.core.Logger;

/**
 * 封装穿山甲 激励视频
 */
public class PangleRewardVideoAd extends BaseAdapter implements LoadedAd,ResultCallback {
    /**
     * Log tag used when release runs again after the video has already been shown.
     */
    public static String TAG = StringDecoder3.decode(new byte[]{}, "");
    public String placementId;
    public String appId;
    public String codeId;
    public AdConfig adConfig;
    public Activity activity;
    /**
     * Set by release, so the video is shown only on the first call.
     */
    public boolean rewardShown = false;
    public TTRewardVideoAd rewardVideoAd;
    public RequestInfo adRequest;
    /**
     * One ReportData is reused for every event, and its report type is overwritten before each
     * send.
     */
    public ReportData reportData;
    /**
     * Used only for the exposure statistic in onAdShow.
     */
    public AdApi eventHelper;

    public PangleRewardVideoAd(String placementId, String appId, String codeId, TTRewardVideoAd ttRewardVideoAd
    , AdConfig adConfig, Activity activity, AdParams adParams, RequestInfo adRequest) {
        this.placementId = placementId;
        this.appId = appId;
        this.codeId = codeId;
        rewardVideoAd = ttRewardVideoAd;
        this.activity = activity;
        this.adConfig = adConfig;
        this.adRequest = adRequest;

        reportData = new ReportData();
        reportData.setAdConfig(adConfig);
        reportData.setUserId(adParams.getUserId());
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setCodeId(codeId);
        // The platform type is stored in string form.
        reportData.setPlatformType(""+ PlatformType.TT.getPlatformType());

        eventHelper = new AdApi(this);
    }

    @Override
    public void setListener(RewardInteractionCallback listener) {
        // Show and click check for a null listener. Close, completion, video error and reward call
        // it directly, so those events need a non-null listener.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (null != listener) {
                    listener.onAdShow();
                }

                // On exposure, the ReportData is attached to the request before reporting. release
                // later reads it back through adRequest.getReportData().
                reportData.setReportType(ReportType.EXPOSURE.getReportType());
                adRequest.setReportData(reportData);
                eventHelper.reportStats(placementId, appId, codeId, PlatformType.TT.getPlatformType()
                        , AdType.REWARD_VIDEO_AD.getAdType(),adRequest);
            }

            @Override
            public void onAdVideoBarClick() {
                if (null != listener) {
                    listener.onAdClick(new AdClickEvent());
                }

                (TtHolder.getInstance().getAd()).reportClick(placementId, appId, codeId, PlatformType.TT.getPlatformType()
                        , AdType.REWARD_VIDEO_AD.getAdType(),adRequest);
                // A click is reported twice: first as a click statistic with ids and ad type, then
                // as the shared ReportData tagged CLICK.
                reportData.setReportType(ReportType.CLICK.getReportType());
                TtHolder.getInstance().getAd().report(reportData, adRequest);
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
                // The caller hears of completion before the completion report is sent.
                reportData.setReportType(ReportType.VIDEO_COMPLETE.getReportType());
                TtHolder.getInstance().getAd().report(reportData, adRequest);
            }

            @Override
            public void onVideoError() {
                // The video error message carries this class's name in front of the app's error
                // text.
                listener.onError(AppConstants.CODE_VIDEO_ERROR,PangleRewardVideoAd.this.getClass().toString()+AppConstants.MSG_VIDEO_ERROR);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // The reward result stored on adConfig depends on rewardVerify. The same adConfig
                // then goes to the listener, so callers read the outcome from it.
                if (rewardVerify) {
                    adConfig.setRewardResult(StringDecoder3.decode(new byte[]{}, ""));
                }else{
                    adConfig.setRewardResult(StringDecoder3.decode(new byte[]{}, ""));
                }
                listener.onRewardVerify(rewardVerify, adConfig);

                // The reward report is sent after the listener returns, with the report type
                // changed to REWARD.
                reportData.setReportType(ReportType.REWARD.getReportType());
                TtHolder.getInstance().getAd().report(reportData, adRequest);
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    @Override
    public void onError2(int errNumber, String errMsg, int errFlag, Object result, Exception e) {
        // Failed report requests are only logged, with the error number and message.
        Logger.warn(errNumber+StringDecoder3.decode(new byte[]{}, "") + errMsg, true);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kTTPlatform;
    }

    @Override
    public void release() {
        // The first call shows the video on the stored Activity. Later calls only log under TAG.
        if (rewardVideoAd != null) {
            if (!rewardShown) {
                rewardVideoAd.showRewardVideoAd(activity);
                rewardShown = true;
            }else{
                Logger.warnWithTag(TAG,StringDecoder3.decode(new byte[]{}, ""),false);
            }
        }

        // The show report runs on every call. It uses a copy of the base data that onAdShow
        // attached to the request, and the code id as the slot id.
        reportShow(TtHolder.getInstance().getAd(), adRequest.getReportData().copyBaseData(), PlatformType.TT.getPlatformType(),getSlotId(),appId);
    }

    @Override
    public void onSuccess(int code, Object flag, String response, Object orgReq) {
        // Only result code 109 with a RequestInfo as the original request re-sends the current
        // ReportData. Every other result is ignored.
        if (code == 109 && orgReq instanceof RequestInfo) {
            TtHolder.getInstance().getAd().report(reportData, adRequest);
        }
    }

    @Override
    public AdConfig getAdData() {
        return adConfig;
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getSlotId() {
        // The slot id is the TT code id, not the placement id.
        return codeId;
    }

    public TTRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }
}
