package ads.platform.adapter;

import ads.gdt.adapter.GdtRewardVideoAd;
import ads.gdt.adapter.GdtSplashAd;
import ads.api.AdSourceFactory;
import app.ads.sdk.api.platform.AdPlatform;
import app.ads.sdk.report.AdReportData;

/**
 * 广点通广告
 */
public class GdtPlatform implements AdSourceFactory {
    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kGDTPlatform;
    }

    @Override
    public AdReportData createBannerAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof GdtRewardVideoAd) {
            GdtRewardVideoAd gdtRewardVideoAd = (GdtRewardVideoAd) ad;
            Object gdtAd = gdtRewardVideoAd.getRewardVideoAd();
            AdReportData adReport = UnionReportParser.getInstance().parseRewardReport(
                    gdtAd, unionAppId, unionPlaceId, input, output, adtype);
            return adReport;
        }
        return null;
    }

    @Override
    public AdReportData createInterstitialAd(Object ad, String unionAppId, String unionPlaceId, String appId, String pid, int adtype) {
        if (ad instanceof GdtSplashAd) {
            GdtSplashAd gdtSplashAd = (GdtSplashAd) ad;
            Object gdtAd = gdtSplashAd.getSplashAd();

            AdReportData adReport = UnionReportParser.getInstance().parseReport(gdtAd, unionAppId,
                    unionPlaceId, appId, pid, adtype);
            return adReport;
        }
        return null;
    }
}
