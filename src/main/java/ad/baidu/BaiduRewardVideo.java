package ad.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import ad.report.BaseAdapter;
import ads.api.LoadedAd;
import app.ads.sdk.api.callback.interaction.RewardInteractionCallback;
import app.ads.sdk.api.params.AdConfig;
import app.ads.sdk.api.params.AdParams;
import app.ads.sdk.api.type.PlatformKey;
import ads.sdk.bridge.AdapterRegistry;
import app.ads.sdk.platform.AdPlatform;
import app.ads.sdk.request.AdRequest;

public class BaiduRewardVideo extends BaseAdapter implements LoadedAd {
    public String appId;
    public AdParams adParams;
    public String platformId;
    public AdRequest request;
    public RewardVideoAd rewardVideoAd;

    public BaiduRewardVideo(Activity activity, String platformId, AdParams adParams, String appId, AdRequest request) {
        this.platformId = platformId;
        this.adParams = adParams;
        this.appId = appId;
        this.request = request;
    }

    @Override
    public PlatformKey getPlatform() {
        return PlatformKey.kBDPlatform;
    }

    @Override
    public void release() {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
        reportShow(AdapterRegistry.getInstance().getAdapter(), request.getReportInfo().copyBaseData(), AdPlatform.BD.getPlatformType(), getSlotId(), appId);
    }

    @Override
    public String getAppId() {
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
