/*
 * Baidu factory used by AdDispatcher. Each method checks the ad object's wrapper type, unwraps the
 * inner SDK ad and hands it to BdReportParser. Any other object gets null, so the dispatcher tries
 * the next factory.
 */
package ads.platform.adapter;

import ad.baidu.BaiduRewardVideo;
import ad.baidu.BaiduSplash;
import ads.api.AdSourceFactory;
import ads.api.platform.AdPlatform;
import com.ab.ads.entity.ABReportData;
import app.ad.AdType;

/**
 * 百度广告
 */
public class BaiduPlatform implements AdSourceFactory {
    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kBDPlatform;
    }

    @Override
    public ABReportData createBannerAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof BaiduRewardVideo) {
            Object baiduAd = ((BaiduRewardVideo) ad).getRewardVideoAd();
            // The ad type sent here is always the reward video constant, and the adtype argument
            // is not used.
            ABReportData adReport = BdReportParser.getInstance().parseRewardReport(baiduAd, unionAppId,
                    unionPlaceId, input,
                    output, AdType.REWARD_VIDEO_AD.getAdType());
            return adReport;
        }
        return null;
    }

    @Override
    public ABReportData createInterstitialAd(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        if (ad instanceof BaiduSplash) {
            Object baiduAd = ((BaiduSplash) ad).getSplashAd();
            // Likewise, the splash constant is sent in place of the adtype argument.
            ABReportData adReport = BdReportParser.getInstance().parseSplashReport(baiduAd, unionAppId,
                    unionPlaceId, input, output, AdType.SPLASH_AD.getAdType());
            return adReport;
        }
        return null;
    }
}
