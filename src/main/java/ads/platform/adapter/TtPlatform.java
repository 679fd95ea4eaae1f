package ads.platform.adapter;

import app.ads.pangle.PangleRewardVideoAd;
import app.ads.pangle.PangleSplashAd;
import ads.api.AdSourceFactory;
import app.ads.sdk.api.platform.AdPlatform;
import app.ads.sdk.report.AdReportData;
import app.ads.sdk.type.AdType;

/**
 * 穿山甲广告
 */
public class TtPlatform implements AdSourceFactory {
    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kTTPlatform;
    }

    @Override
    public AdReportData createBannerAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof PangleRewardVideoAd) {
            PangleRewardVideoAd pangleRewardVideoAd = (PangleRewardVideoAd) ad;
            Object ptAd = pangleRewardVideoAd.getRewardVideoAd();
            AdReportData adReport = UnionReportBuilder.getInstance().buildCachedReport(ptAd, unionAppId,
                    unionPlaceId, input, output, AdType.REWARD_VIDEO_AD.getAdType());
            return adReport;
        }
        return null;
    }

    @Override
    public AdReportData createInterstitialAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof PangleSplashAd) {
            PangleSplashAd pangleSplashAd = (PangleSplashAd) ad;
            Object ptAd = pangleSplashAd.getSplashAd();
            AdReportData adReport = UnionReportBuilder.getInstance().buildReport(ptAd, unionAppId,
                    unionPlaceId, input, output, AdType.SPLASH_AD.getAdType());
            return adReport;
        }
        return null;
    }
}
