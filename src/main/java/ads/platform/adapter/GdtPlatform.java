/*
 * GDT factory used by AdDispatcher. It unwraps reward video and splash wrappers and passes the
 * inner ads to UnionReportParser. Any other object yields null, so the dispatcher moves on to the
 * next factory.
 */
package ads.platform.adapter;

import ads.gdt.adapter.GdtRewardVideoAd;
import ads.gdt.adapter.GdtSplashAd;
import ads.api.AdSourceFactory;
import ads.api.platform.AdPlatform;
import com.ab.ads.entity.ABReportData;

/**
 * 广点通广告
 */
public class GdtPlatform implements AdSourceFactory {
    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kGDTPlatform;
    }

    @Override
    public ABReportData createBannerAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof GdtRewardVideoAd) {
            GdtRewardVideoAd gdtRewardVideoAd = (GdtRewardVideoAd) ad;
            Object gdtAd = gdtRewardVideoAd.getRewardVideoAd();
            // Unlike the Baidu, Kuaishou and Pangle factories, this one passes the caller's adtype
            // through unchanged.
            ABReportData adReport = UnionReportParser.getInstance().parseRewardReport(
                    gdtAd, unionAppId, unionPlaceId, input, output, adtype);
            return adReport;
        }
        return null;
    }

    @Override
    public ABReportData createInterstitialAd(Object ad, String unionAppId, String unionPlaceId, String appId, String pid, int adtype) {
        if (ad instanceof GdtSplashAd) {
            GdtSplashAd gdtSplashAd = (GdtSplashAd) ad;
            Object gdtAd = gdtSplashAd.getSplashAd();

            // The parameters here are named appId and pid, but by position they receive the
            // dispatcher's unionAppId and unionPlaceId. They are forwarded in the same order as on
            // the reward path.
            ABReportData adReport = UnionReportParser.getInstance().parseReport(gdtAd, unionAppId,
                    unionPlaceId, appId, pid, adtype);
            return adReport;
        }
        return null;
    }
}
