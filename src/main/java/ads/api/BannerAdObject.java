/*
 * Adds no members; it marks banner ad objects as a distinct AdPlatformInfo subtype.
 */
package ads.api;

public interface BannerAdObject extends AdPlatformInfo {

}
