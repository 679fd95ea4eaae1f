package ads.api.platform;

/**
 * Ad platforms; the ordinal is the platform id that the ad server and the reports use.
 */
public enum AdPlatform {
    kABPlatform,
    kGDTPlatform,
    kTTPlatform,
    kBDPlatform,
    kKSPlatform,
    kInMobiPlatform
}
