/*
 * Wraps a GDT RewardVideoAD for the caller. It holds the ids, the Activity and the request that
 * GdtAdProvider passes in, and receives the SDK object through setRewardVideoAd after loading
 * starts. It also keeps the interaction listener, which the provider's SDK listener reads to
 * forward events. release() is where the video is actually shown and a show report is sent.
 */
package ads.gdt.adapter;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.StringDecoder4;
import ad.report.BaseAdapter;
import ads.api.LoadedAd;
import ads.api.callback.event.RewardInteractionCallback;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import ads.type.PlatformType;
import app.ads.gdt.GdtHolder;
import ads.model.RequestInfo;
import app.core.Logger;

public class GdtRewardVideoAd extends BaseAdapter implements LoadedAd {

    private static String tag = StringDecoder4.decode(new byte[]{}, "");
    String appId;
    //adunit
    String unitId;
    Activity activity;
    AdParams adParams;
    RequestInfo params;

    private RewardVideoAD rewardVideoAd;
    private RewardInteractionCallback listener;

    public GdtRewardVideoAd(String positionId, String appId, String unitId, Activity activity, AdParams adParams, RequestInfo params) {
        this.appId = appId;
        this.unitId = unitId;
        this.activity = activity;
        this.adParams = adParams;
        this.params = params;
    }

    @Override
    public void setListener(RewardInteractionCallback listener) {
        this.listener = listener;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kGDTPlatform;
    }

    @Override
    public void release() {
        // Nothing is shown if loading never bound an SDK object, or if the ad was already shown.
        if (rewardVideoAd == null || rewardVideoAd.hasShown()) {
            Logger.warn(tag, StringDecoder4.decode(new byte[]{}, ""), false);
        } else {
            // The ad is shown only while more than one second remains before expiry. For example,
            // with an expiry of 60000 and elapsedRealtime at 59500, the check 59500 < 59000 fails
            // and only a warning is logged.
            if (SystemClock.elapsedRealtime() < rewardVideoAd.getExpireTimestamp() - 1000) {
                rewardVideoAd.showAD(activity);
            } else {
                Logger.warn(tag, StringDecoder4.decode(new byte[]{}, ""), false);
            }
        }
        // The show report is sent in every branch, even when nothing was shown, using a base copy
        // of the report data stored on the request.
        reportShow(GdtHolder.getInstance().getAd(), params.getReportData().copyBaseData(), PlatformType.GDT.getPlatformType(), getSlotId(), appId);
    }

    @Override
    public AdConfig getAdData() {
        return adParams.getAdConfig();
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getSlotId() {
        return unitId;
    }


    public RewardVideoAD getRewardVideoAd() {
        return rewardVideoAd;
    }

    public void setRewardVideoAd(RewardVideoAD rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    public RewardInteractionCallback getListener() {
        return listener;
    }

    @Override
    public String getExtra() {
        return null;
    }
}
