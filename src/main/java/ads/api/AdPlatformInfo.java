package ads.api;

import app.ads.core.api.platform.AdPlatform;

public interface AdPlatformInfo {
    AdPlatform getPlatform();
    String getAppId();
    String getSlotId();
}
