package ad.report;

/**
 * A loaded Kuaishou ad, which the Kuaishou report parser reads.
 */
public class KsRewardAd {
    private final Object ad;

    public KsRewardAd(Object ad) {
        this.ad = ad;
    }

    public Object getRewardVideoAd() {
        return ad;
    }
}
