/*
 * Pangle factory used by AdDispatcher. It unwraps wrappers and has UnionReportBuilder build the
 * reports: reward video through buildCachedReport, splash through buildReport. Both builder
 * methods return a new record whether or not union data was found. A recognised wrapper therefore
 * ends the dispatcher's search here.
 */
package ads.platform.adapter;

import app.ads.pangle.PangleRewardVideoAd;
import app.ads.pangle.PangleSplashAd;
import ads.api.AdSourceFactory;
import ads.api.platform.AdPlatform;
import com.ab.ads.entity.ABReportData;
import app.ad.AdType;

/**
 * 穿山甲广告
 */
public class TtPlatform implements AdSourceFactory {
    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kTTPlatform;
    }

    @Override
    public ABReportData createBannerAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof PangleRewardVideoAd) {
            PangleRewardVideoAd pangleRewardVideoAd = (PangleRewardVideoAd) ad;
            Object ptAd = pangleRewardVideoAd.getRewardVideoAd();
            // The reward path uses the variant that logs a missing-data warning only when the
            // reflected field exists.
            ABReportData adReport = UnionReportBuilder.getInstance().buildCachedReport(ptAd, unionAppId,
                    unionPlaceId, input, output, AdType.REWARD_VIDEO_AD.getAdType());
            return adReport;
        }
        return null;
    }

    @Override
    public ABReportData createInterstitialAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof PangleSplashAd) {
            PangleSplashAd pangleSplashAd = (PangleSplashAd) ad;
            Object ptAd = pangleSplashAd.getSplashAd();
            // The splash path also replaces adtype with a fixed constant.
            ABReportData adReport = UnionReportBuilder.getInstance().buildReport(ptAd, unionAppId,
                    unionPlaceId, input, output, AdType.SPLASH_AD.getAdType());
            return adReport;
        }
        return null;
    }
}
