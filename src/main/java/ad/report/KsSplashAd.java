package ad.report;

/**
 * A loaded Kuaishou ad, which the Kuaishou report parser reads.
 */
public class KsSplashAd {
    private final Object ad;

    public KsSplashAd(Object ad) {
        this.ad = ad;
    }

    public Object getRewardVideoAd() {
        return ad;
    }
}
