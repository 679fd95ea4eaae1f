/*
 * Kuaishou factory used by AdDispatcher. It unwraps recognised wrapper objects and has
 * JsonReportParser turn them into an ABReportData. Other objects give null, so the next factory is
 * tried.
 */
package ads.platform.adapter;

import ad.report.KsRewardAd;
import ad.report.KsSplashAd;
import ads.api.AdSourceFactory;
import ads.api.platform.AdPlatform;
import com.ab.ads.entity.ABReportData;
import app.ad.AdType;

/**
 * 快手广告
 */
public class KsPlatform implements AdSourceFactory {
    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kKSPlatform;
    }

    @Override
    public ABReportData createBannerAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof KsRewardAd) {
            KsRewardAd ksRewardAd = (KsRewardAd) ad;
            Object ksAd = ksRewardAd.getRewardVideoAd();
            // Uses the fixed reward video type and ignores the adtype argument.
            ABReportData adReport = JsonReportParser.getInstance().parseJsonRewardReport(ksAd,
                    unionAppId, unionPlaceId, input, output, AdType.REWARD_VIDEO_AD.getAdType());
            return adReport;
        }
        return null;
    }

    @Override
    public ABReportData createInterstitialAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof KsSplashAd) {
            KsSplashAd ksSplashAd = (KsSplashAd) ad;
            Object ksAd = ksSplashAd.getRewardVideoAd();
            // Parsed with the splash type constant instead of the adtype argument.
            ABReportData adReport = JsonReportParser.getInstance().parseJsonReport(ksAd, unionAppId,
                    unionPlaceId, input, output, AdType.SPLASH_AD.getAdType());
            return adReport;
        }
        return null;
    }
}
