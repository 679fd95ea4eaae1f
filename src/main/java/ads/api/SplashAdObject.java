/*
 * Adds no members; it marks splash ad objects as a distinct AdPlatformInfo subtype.
 */
package ads.api;

public interface SplashAdObject extends AdPlatformInfo {

}
