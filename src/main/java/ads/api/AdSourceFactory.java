/*
 * Contract for a per-platform factory that builds interstitial and banner ads and returns report
 * data for each.
 */
package ads.api;

import ads.api.platform.AdPlatform;
import com.ab.ads.entity.ABReportData;

public interface AdSourceFactory {
    AdPlatform getPlatform();

    /**
     * The slot or container is typed Object, so an implementation must cast it to its own SDK's
     * type.
     */
    public ABReportData createInterstitialAd(
            Object adSlot,
            String appId,
            String appKey,
            String postId,
            String requestId,
            int adSceneInt
    );

    public ABReportData createBannerAd(
            Object bannerContainer,
            String appId,
            String appKey,
            String postId,
            String requestId,
            int adSceneInt
    );

}
