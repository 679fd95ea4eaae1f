package app.ad;

/**
 * Ad types; each ad position of the server config is one type id (1 .. values().length).
 */
public enum AdType {
    SPLASH_AD(1),
    REWARD_VIDEO_AD(2),
    CRASH(3);

    private final int adType;

    AdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
