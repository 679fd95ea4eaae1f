/*
 * Adds no members; it marks feed ad objects as a distinct AdPlatformInfo subtype.
 */
package ads.api;

public interface FeedAdObject extends AdPlatformInfo {

}
