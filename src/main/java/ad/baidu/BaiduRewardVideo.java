/*
 * Holds a loaded Baidu reward video and its request details so that the caller can show it later
 * through release. BaiduAdapter supplies the SDK object through setRewardVideoAd after it starts
 * loading. release shows the video only if that object is set, then reports a show with the Baidu
 * platform type and this slot's placement id.
 */
package ad.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import ad.report.BaseAdapter;
import ads.api.LoadedAd;
import ads.api.callback.event.RewardInteractionCallback;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import ads.sdk.bridge.AdapterRegistry;
import ads.type.PlatformType;
import ads.model.RequestInfo;

public class BaiduRewardVideo extends BaseAdapter implements LoadedAd {
    public String appId;
    public AdParams adParams;
    public String platformId;
    public RequestInfo request;
    public RewardVideoAd rewardVideoAd;

    public BaiduRewardVideo(Activity activity, String platformId, AdParams adParams, String appId, RequestInfo request) {
        this.platformId = platformId;
        this.adParams = adParams;
        this.appId = appId;
        this.request = request;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kBDPlatform;
    }

    @Override
    public void release() {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
        // The show report runs even when no SDK object was attached and nothing was shown.
        reportShow(AdapterRegistry.getInstance().getAdapter(), request.getReportData().copyBaseData(), PlatformType.BD.getPlatformType(), getSlotId(), appId);
    }

    @Override
    public String getAppId() {
        // Returns null; the app id kept in the appId field serves only the show report.
        return null;
    }

    @Override
    public AdConfig getAdData() {
        return adParams.getAdConfig();
    }

    @Override
    public void setListener(RewardInteractionCallback rewardInteractionCallback) {

    }

    @Override
    public String getSlotId() {
        return platformId;
    }

    public RewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public void setRewardVideoAd(RewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }
}
