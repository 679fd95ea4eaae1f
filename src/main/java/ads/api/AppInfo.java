/*
 * getPlatform defaults to getAppPlatform, so implementers need to supply only that method and the
 * app id.
 */
package ads.api;

import ads.type.PlatformType;

public interface AppInfo {

    public String getAppId();

    PlatformType getAppPlatform();

    default PlatformType getPlatform() {
        return getAppPlatform();
    }
}
