/*
 * Adds no members; it marks native ad objects as a distinct AdPlatformInfo subtype.
 */
package ads.api;

public interface NativeAdObject extends AdPlatformInfo {

}
