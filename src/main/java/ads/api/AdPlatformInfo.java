/*
 * Read-only view of the ids and tags that identify one ad request.
 */
package ads.api;

import ads.api.platform.AdPlatform;

public interface AdPlatformInfo {
    AdPlatform getPlatform();
    String getAppId();
    String getSlotId();
    String getUnionPlaceId();
    String getRequestTag();
    String getExtra();
}
