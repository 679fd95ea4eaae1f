/*
 * Implements AdSdkApi with four platform switches and their SDK version strings, and passes every
 * other query or command on to the AdManager and SessionManager singletons. Each setter stores its
 * flag, reads the matching SDK's version only when the flag turns true, and then forwards the flag
 * to an AdManager switch. The boolean and string getters read these fields back. Cache, platform
 * and source-factory calls delegate to AdManager, while ids, keywords, page params and stores come
 * from SessionManager.
 */
package ad.flow;

import com.baidu.mobads.sdk.api.AdSettings;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.status.SDKStatus;

import ads.api.AdCreator;
import ads.api.AdManager;
import ads.api.AdSdkApi;
import ads.api.AdSourceFactory;
import ads.api.SessionManager;
import ads.api.callback.event.EventStore;
import ads.api.callback.event.PageStore;
import ads.api.platform.AdPlatform;
import app.ads.core.request.CachedAd;
import ads.model.RequestInfo;
import ad.report.AdReportSink;
import ad.report.AdReportSinkImpl;
import app.StringDecoder;
import app.core.Logger;

import java.util.List;
import java.util.Map;

public class SdkSettings implements AdSdkApi {

    /**
     * Setter pairs: setTestModeEnabled writes baiduEnabled, setRealtimeEnabled writes gdtEnabled,
     * setSplashEnabled writes toutiaoEnabled and setAutoRefresh writes kuaishouEnabled. All four
     * start false.
     */
    public boolean baiduEnabled;
    public boolean toutiaoEnabled;
    public boolean gdtEnabled;
    public boolean kuaishouEnabled;
    // 各 SDK 的版本号，开启对应 SDK 时读取
    public String baiduVersion;
    /**
     * Each version stays null until its flag is first set true, and turning the flag off later
     * does not clear it.
     */
    public String toutiaoVersion;
    public String gdtVersion;
    public String kuaishouVersion;

    /**
     * Reports gdtEnabled, the flag that setRealtimeEnabled writes.
     */
    @Override
    public boolean isCacheEnabled() {
        return gdtEnabled;
    }

    /**
     * Returns SessionManager's mode, which AdSdk.setIntegerConfig writes through setMode on the
     * same singleton.
     */
    @Override
    public int getCacheSize() {
        return SessionManager.getInstance().getMode();
    }

    /**
     * Returns SessionManager's channel id, which AdSdk.setCoppa writes through setChannelId.
     */
    @Override
    public int getMaxAdCount() {
        return SessionManager.getInstance().getChannelId();
    }

    @Override
    public List<String> getKeywords() {
        return SessionManager.getInstance().getPendingKeys();
    }

    @Override
    public Map<String, Map<String, String>> getTagMap() {
        return SessionManager.getInstance().getPageParams();
    }

    @Override
    public PageStore getListener() {
        return SessionManager.getInstance().getPageStore();
    }

    /**
     * Logs a warning that carries kuaishouEnabled, then returns that flag as setAutoRefresh left
     * it.
     */
    @Override
    public boolean isInitialized() {
        Logger.warn(StringDecoder.decode(new byte[]{}, "") + kuaishouEnabled, true);
        return kuaishouEnabled;
    }

    /**
     * Stores the flag in baiduEnabled, reads AdSettings' SDK version only when enabling, and
     * forwards the flag to AdManager's debug switch.
     */
    @Override
    public void setTestModeEnabled(boolean enabled) {
        this.baiduEnabled = enabled;
        if (baiduEnabled) {
            baiduVersion = AdSettings.getSDKVersion();
        }
        AdManager.getInstance().setDebugEnabled(enabled);
    }

    /**
     * Same pattern, using gdtEnabled, SDKStatus and AdManager's cache switch.
     */
    @Override
    public void setRealtimeEnabled(boolean realtimeEnabled) {
        this.gdtEnabled = realtimeEnabled;
        if (gdtEnabled) {
            gdtVersion = SDKStatus.getSDKVersion();
        }
        AdManager.getInstance().setCacheEnabled(realtimeEnabled);
    }

    /**
     * Same pattern, using toutiaoEnabled, TTAdSdk's ad manager and AdManager's ad switch.
     */
    @Override
    public void setSplashEnabled(boolean splashEnabled) {
        this.toutiaoEnabled = splashEnabled;
        if (toutiaoEnabled) {
            toutiaoVersion = TTAdSdk.getAdManager().getSDKVersion();
        }
        AdManager.getInstance().setAdEnabled(splashEnabled);
    }

    /**
     * Same pattern, using kuaishouEnabled, KsAdSDK and AdManager's log switch.
     */
    @Override
    public void setAutoRefresh(boolean autoEnabled) {
        this.kuaishouEnabled = autoEnabled;
        if (kuaishouEnabled) {
            kuaishouVersion = KsAdSDK.getSDKVersion();
        }
        AdManager.getInstance().setLogEnabled(autoEnabled);
    }

    /**
     * Stores nothing; it only asks AdManager to remove the cached ad for this appId and genre
     * pair.
     */
    @Override
    public void setExtra(String appId, String genre) {
        AdManager.getInstance().removeCachedAd(appId, genre);
    }

    @Override
    public String getOAID() {
        return SessionManager.getInstance().getPrimaryId();
    }

    @Override
    public void disablePlatform(AdPlatform platform) {
        AdManager.getInstance().disablePlatform(platform);
    }

    /**
     * Builds a new AdReportSinkImpl on each call, so callers never share an instance.
     */
    @Override
    public AdReportSink getRequestConfig() {
        return new AdReportSinkImpl();
    }

    @Override
    public boolean isSupported() {
        return AdManager.getInstance().isTbsReady();
    }

    @Override
    public Boolean getEnabledFlag() {
        return AdManager.getInstance().getEnabled();
    }

    @Override
    public boolean isTestModeEnabled() {
        return baiduEnabled;
    }

    @Override
    public boolean isAdEnabled() {
        return toutiaoEnabled;
    }

    @Override
    public String getSlotName() {
        return SessionManager.getInstance().getSessionId();
    }

    @Override
    public String getPlacementId() {
        return AdManager.getInstance().getAdxAppId();
    }

    /**
     * Returns gdtVersion, which is null until setRealtimeEnabled(true) has run.
     */
    @Override
    public String getAdxAppId() {
        return gdtVersion;
    }

    /**
     * Returns toutiaoVersion, which setSplashEnabled(true) fills.
     */
    @Override
    public String getKsAppId() {
        return toutiaoVersion;
    }

    /**
     * Reads AdManager's oaid and maps null to an empty string, so this getter never returns null.
     */
    @Override
    public String getUserAgent() {
        String userAgent = AdManager.getInstance().getOaid();
        if(userAgent == null) {
            userAgent = "";
        }
        return userAgent;
    }

    /**
     * Logs kuaishouVersion as a warning and returns it; the value is null until
     * setAutoRefresh(true) has run.
     */
    @Override
    public String getDefaultAppId() {
        Logger.warn(StringDecoder.decode(new byte[]{}, "") + kuaishouVersion, true);
        return kuaishouVersion;
    }

    @Override
    public String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    @Override
    public String getTtAppId() {
        return SessionManager.getInstance().getToken();
    }

    @Override
    public String getBdAppId() {
        return SessionManager.getInstance().getAppId();
    }

    /**
     * Returns baiduVersion, which setTestModeEnabled(true) fills.
     */
    @Override
    public String getInMobiAppId() {
        return baiduVersion;
    }

    @Override
    public EventStore getAdCallback() {
        return SessionManager.getInstance().getEventStore();
    }

    /**
     * Appends only when contains finds no equal entry in AdManager's list, so registering the same
     * factory again adds nothing.
     */
    @Override
    public void addSourceFactory(AdSourceFactory adSourceFactory) {
        List<AdSourceFactory> adSourceFactories = AdManager.getInstance().getSourceFactories();
        if (!adSourceFactories.contains(adSourceFactory)) {
            adSourceFactories.add(adSourceFactory);
        }
    }

    /**
     * Uses the same duplicate check as addSourceFactory, applied to AdManager's creator list.
     */
    @Override
    public void addSdkProvider(AdCreator adCreator) {
        List<AdCreator> adCreators = AdManager.getInstance().getAdCreators();
        if (!adCreators.contains(adCreator)) {
            adCreators.add(adCreator);
        }
    }

    /**
     * Hands the response, request and source to AdManager's cache under adId; getCachedAd queries
     * acquireAd with that same adId.
     */
    @Override
    public void putCachedAd(String adId, String source, CachedAd response, RequestInfo request) {
        AdManager.getInstance().cacheAd(adId, source, response, request);
    }

    @Override
    public CachedAd getCachedAd(String adId) {
        return AdManager.getInstance().acquireAd(adId);
    }

}
