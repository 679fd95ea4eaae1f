/*
 * Adds no members; it marks interstitial ad objects as a distinct AdPlatformInfo subtype.
 */
package ads.api;

public interface InterstitialAdObject extends AdPlatformInfo {

}
