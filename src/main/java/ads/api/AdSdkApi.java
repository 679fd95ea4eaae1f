/*
 * Contract for the SDK-facing ad API: app ids for each network, feature switches, the report sink,
 * page and event stores, keyword and tag data, and storage and lookup of cached ads. The getters
 * and setters for app ids, switches and cached ads have counterparts of similar shape in
 * AdManager.
 */
package ads.api;

import ads.api.callback.event.EventStore;
import ads.api.callback.event.PageStore;
import ads.api.platform.AdPlatform;
import ad.report.AdReportSink;
import ads.model.RequestInfo;
import app.ads.core.request.CachedAd;

import java.util.List;
import java.util.Map;

public interface AdSdkApi {
    int getCacheSize();

    String getInMobiAppId();
    boolean isTestModeEnabled();

    boolean isAdEnabled();
    void disablePlatform(AdPlatform adPlatform);
    String getKsAppId();
    boolean isCacheEnabled();

    AdReportSink getRequestConfig();

    /**
     * Looks up a cached ad by slot id.
     */
    CachedAd getCachedAd(String slotId);

    PageStore getListener();

    Boolean getEnabledFlag();

    void addSdkProvider(AdCreator adCreator);
    void addSourceFactory(AdSourceFactory adSourceFactory);
    void setTestModeEnabled(boolean enabled);
    void setAutoRefresh(boolean b);
    void setRealtimeEnabled(boolean b);
    void setSplashEnabled(boolean b);
    String getTtAppId();
    String getAdxAppId();
    String getBdAppId();
    String getOAID();
    boolean isInitialized();
    List<String> getKeywords();
    void setExtra(String name, String value);
    String getPlacementId();
    int getMaxAdCount();
    String getUserAgent();
    String getDefaultAppId();
    String getVersionName();
    EventStore getAdCallback();
    boolean isSupported();
    Map<String, Map<String, String>> getTagMap();
    String getSlotName();
    /**
     * Stores an ad under a key and slot id, together with the request info it was loaded for.
     */
    void putCachedAd(String key, String slotId, CachedAd cachedAd, RequestInfo adOptions);
}
