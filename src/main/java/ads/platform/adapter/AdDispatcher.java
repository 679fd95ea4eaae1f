/*
 * Picks a report for a loaded ad by offering the ad to each registered platform factory, in the
 * order AdManager returns them, and returning the first non-null ABReportData. For each factory it
 * looks up that platform's placement id in adIds and the platform's app id from AdManager, then
 * calls the factory method that matches the ad kind. Splash requests go through
 * createInterstitialAd and reward video requests go through createBannerAd. A factory returns null
 * when the ad object is not its own wrapper type, which moves the search on to the next factory.
 */
package ads.platform.adapter;

import ads.api.AdManager;
import ads.api.AdSourceFactory;
import ads.api.platform.AdPlatform;
import com.ab.ads.entity.ABReportData;

import java.util.Map;

/**
 * 广告请求上报入口
 */
public class AdDispatcher {

    public static ABReportData requestSplashAd(Object adObject, Map<AdPlatform, String> adIds, String unionAppId, String unionPlaceId, int adtype) {

        for (AdSourceFactory adSourceFactory : AdManager.getInstance().getSourceFactories()) {
            AdPlatform adPlatform = adSourceFactory.getPlatform();
            // This is null when adIds has no entry for this platform, and the factory still
            // receives the null.
            String pid = adIds.get(adPlatform);
            String appId = null;
            // Platforms outside these five keep a null app id.
            if (adPlatform == AdPlatform.kGDTPlatform) {
                appId = AdManager.getInstance().getGdtAppId();
            } else if (adPlatform == AdPlatform.kTTPlatform) {
                appId = AdManager.getInstance().getTtAppId();
            } else if (adPlatform == AdPlatform.kBDPlatform) {
                appId = AdManager.getInstance().getBdAppId();
            } else if (adPlatform == AdPlatform.kKSPlatform) {
                appId = AdManager.getInstance().getKsAppId();
            } else if (adPlatform == AdPlatform.kInMobiPlatform) {
                appId = AdManager.getInstance().getInMobiAppId();
            }

            // Arguments are passed by position as (ad, app id, pid, unionAppId, unionPlaceId,
            // adtype). The factory's unionAppId and unionPlaceId parameters therefore receive the
            // platform app id and pid, and its input and output parameters receive this method's
            // unionAppId and unionPlaceId.
            ABReportData adReport = adSourceFactory.createInterstitialAd(adObject, appId, pid, unionAppId,
                    unionPlaceId, adtype);
            if (adReport != null) {
                return adReport;
            }
        }

        // Reached when no factory recognises the ad object, or when no factories are registered.
        return null;
    }

    public static ABReportData requestRewardVideoAd(Object adObject, Map<AdPlatform, String> adIds, String unionAppId, String unionPlaceId, int adtype) {

        for (AdSourceFactory adSourceFactory : AdManager.getInstance().getSourceFactories()) {
            AdPlatform adPlatform = adSourceFactory.getPlatform();
            String pid = adIds.get(adPlatform);
            String appId = null;
            if (adPlatform == AdPlatform.kGDTPlatform) {
                appId = AdManager.getInstance().getGdtAppId();
            } else if (adPlatform == AdPlatform.kTTPlatform) {
                appId = AdManager.getInstance().getTtAppId();
            } else if (adPlatform == AdPlatform.kBDPlatform) {
                appId = AdManager.getInstance().getBdAppId();
            } else if (adPlatform == AdPlatform.kKSPlatform) {
                appId = AdManager.getInstance().getKsAppId();
            } else if (adPlatform == AdPlatform.kInMobiPlatform) {
                appId = AdManager.getInstance().getInMobiAppId();
            }

            // Uses the same positional mapping as the splash path, but reward video ads are
            // handled by the factories' createBannerAd.
            ABReportData adReport = adSourceFactory.createBannerAd(adObject, appId, pid, unionAppId,
                    unionPlaceId, adtype);
            if (adReport != null) {
                return adReport;
            }
        }

        return null;
    }

}
