package ads.type;

/**
 * The SDK behind an ad source; the platform type is the ordinal of the matching AdPlatform.
 */
public enum PlatformType {
    BELLALOR(0),
    GDT(1),
    TT(2),
    BD(3),
    KS(4);

    private final int platformType;

    PlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getPlatformType() {
        return platformType;
    }
}
