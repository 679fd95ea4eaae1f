/*
 * Adds no members; it marks draw ad objects as a distinct AdPlatformInfo subtype.
 */
package ads.api;

public interface DrawAdObject extends AdPlatformInfo {

}
