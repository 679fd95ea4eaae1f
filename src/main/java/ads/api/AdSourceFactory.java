package ads.api;

import app.ads.core.api.platform.AdPlatform;
import app.ads.core.request.AdReportData;

public interface AdSourceFactory {
    AdPlatform getPlatform();

    public AdReportData createInterstitialAd(
            Object adSlot,
            String appId,
            String appKey,
            String postId,
            String requestId,
            int adSceneInt
    );

    public AdReportData createBannerAd(
            Object bannerContainer,
            String appId,
            String appKey,
            String postId,
            String requestId,
            int adSceneInt
    );

}
