/*
 * Holds the process-wide ad configuration and an in-memory cache of loaded ads, reached through
 * the lazily created getInstance singleton. Host code sets per-network app ids and routing maps
 * through the setters, then initEnabledPlatforms turns the non-empty ids into the enabled set that
 * getPlatformsForPosition and getPlatformsForKeyword filter against. initAdSources shares one
 * SdkSettings object with several holders and hands it, with a matching app id, to each dispatcher
 * class it can load by name. Cached ads are keyed by placement and then ad id; cacheAd and
 * removeCachedAd write the whole cache to SharedPrefs as JSON, loadCachedAds restores it, and
 * acquireAd hands out each unexpired ad once.
 */
package ads.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.QbSdk;

import app.StringDecoder2;
import app.ads.request.Dispatcher;
import ads.api.platform.AdPlatform;
import ad.flow.SdkSettings;
import ads.sdk.bridge.AdapterRegistry;
import app.ad.manager.settings.SettingsManager;
import app.ads.gdt.GdtHolder;
import app.ads.ks.KsHolder;
import ad.report.SessionIdProvider;
import ads.model.RequestInfo;
import app.ads.core.request.CachedAd;
import ads.util.DeviceInfo;
import app.base.util.AppConstants;
import app.core.Logger;
import app.core.SharedPrefs;
import app.core.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdManager {

    /**
     * Public, so code can read or replace the singleton without going through getInstance.
     */
    public static AdManager instance;
    public Context context;
    public String defaultAppId;
    public String gdtAppId;
    public String ttAppId;
    public String adxAppId;
    public String bdAppId;
    public String ksAppId;
    public String inMobiAppId;
    /**
     * Rebuilt by initEnabledPlatforms and shrunk by disablePlatform; the platform lookups drop any
     * ordinal not found here.
     */
    public Set<AdPlatform> enabledPlatforms;
    /**
     * Maps an AdPlatform ordinal to the app id that enabled it.
     */
    public Map<Integer, String> platformIds;
    public List<AdSourceFactory> sourceFactories;
    public List<AdCreator> adCreators;
    /**
     * Maps a position number to the ordered list of platform ordinals to try there.
     */
    public Map<Integer, List<Integer>> positionPlatforms;
    public Map<String, List<Integer>> keywordPlatforms;
    public Map configMap;
    public Map tagMap;
    public Map platformSwitches;
    /**
     * Boxed, so it stays null until setEnabled is called, unlike the primitive flags below that
     * start false.
     */
    public Boolean enabled;
    public boolean adEnabled;
    public boolean testModeEnabled;
    public boolean logEnabled;
    public boolean cacheEnabled;
    public boolean debugEnabled;
    /**
     * Placement id to (ad id to cached ad); the outer map is concurrent, the inner maps created by
     * cacheAd are plain HashMaps.
     */
    public Map<String, Map<String, CachedAd>> adCache;
    public String oaid;
    public boolean tbsReady;

    static {
        StringDecoder2.decode(new byte[]{}, "");
    }

    public AdManager() {
        adCache = new ConcurrentHashMap<>();
        positionPlatforms = new ConcurrentHashMap<>();
        keywordPlatforms = new ConcurrentHashMap<>();
        configMap = new ConcurrentHashMap<>();
        tagMap = new ConcurrentHashMap<>();
        platformSwitches = new ConcurrentHashMap<>();
        enabledPlatforms = new HashSet<>();
        platformIds = new HashMap<>();
        sourceFactories = new ArrayList<>();
        adCreators = new ArrayList<>();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public boolean isTbsReady() {
        return tbsReady;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isPlatformEnabled(AdPlatform adPlatform) {
        return enabledPlatforms.contains(adPlatform);
    }

    /**
     * First write wins: if an ad with this id is already cached under the placement the new one is
     * dropped, so no request info is attached to it and nothing is persisted.
     */
    public void cacheAd(String placementId, String adId, CachedAd cachedAd, RequestInfo options) {
        Map<String, CachedAd> ads = adCache.get(placementId);
        if (ads == null) {
            ads = new HashMap<>();
            adCache.put(placementId, ads);
        }
        CachedAd old = ads.get(adId);
        if (old != null) {
            return;
        }
        // The request info is attached only to the ad that is actually stored.
        cachedAd.setRequest(options);
        ads.put(adId, cachedAd);
        // Serializes the whole cache, not just this entry, so the saved JSON always mirrors every
        // placement in memory.
        SharedPrefs.putString(AppConstants.ReportEventKey.CACHED_ADS, new Gson().toJson(adCache));
        Logger.warn(StringDecoder2.decode(new byte[]{}, "") + adId, true);
    }

    public void disablePlatform(AdPlatform adPlatform) {
        Logger.warn(StringDecoder2.decode(new byte[]{}, "") + adPlatform.name() + StringDecoder2.decode(new byte[]{}, "") + adPlatform.ordinal(), true);
        // Only the enabled set changes; the app id stays in platformIds.
        enabledPlatforms.remove(adPlatform);
    }

    public void setDefaultAppId(String defaultAppId) {
        this.defaultAppId = defaultAppId;
    }

    public void setSdkSetting(String sdkSetting) {
        // Stores nothing on this object; the value is forwarded as the session id.
        SessionIdProvider.setSessionId(sdkSetting);
    }

    public void setBdAppId(String bdAppId) {
        this.bdAppId = bdAppId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setInMobiAppId(String inMobiAppId) {
        this.inMobiAppId = inMobiAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setTagMap(Map tagMap) {
        // A non-null map replaces the reference, so later changes the caller makes to that map
        // show up here; null empties the current map in place. The other map setters follow the
        // same rule.
        if (tagMap != null) {
            this.tagMap = tagMap;
        } else {
            this.tagMap.clear();
        }
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public void setAdxAppId(String adxAppId) {
        this.adxAppId = adxAppId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setKeywordPlatforms(Map<String, List<Integer>> keywordPlatforms) {
        if (keywordPlatforms != null) {
            this.keywordPlatforms = keywordPlatforms;
        } else {
            this.keywordPlatforms.clear();
        }
    }

    public void setPlatformSwitches(Map platformSwitches) {
        if (platformSwitches != null) {
            this.platformSwitches = platformSwitches;
        } else {
            this.platformSwitches.clear();
        }
    }

    public Map getPlatformSwitches() {
        return platformSwitches;
    }

    public void setConfigMap(Map configMap) {
        if (configMap != null) {
            this.configMap = configMap;
        } else {
            this.configMap.clear();
        }
    }

    /**
     * Rebuilds the enabled set from scratch: kABPlatform is always on, and each other platform is
     * added, with its id recorded under its ordinal, only when its app id is non-null and
     * non-empty. platformIds is not cleared, so an id recorded by an earlier call stays after its
     * field becomes empty. Call this after the app id setters, since it reads those fields once.
     */
    public void initEnabledPlatforms() {
        enabledPlatforms = new HashSet<>();
        enabledPlatforms.add(AdPlatform.kABPlatform);
        if (gdtAppId != null && !gdtAppId.isEmpty()) {
            enabledPlatforms.add(AdPlatform.kGDTPlatform);
            platformIds.put(AdPlatform.kGDTPlatform.ordinal(), gdtAppId);
        }

        if (ttAppId != null && !ttAppId.isEmpty()) {
            enabledPlatforms.add(AdPlatform.kTTPlatform);
            platformIds.put(AdPlatform.kTTPlatform.ordinal(), ttAppId);
        }
        if (bdAppId != null && !bdAppId.isEmpty()) {
            enabledPlatforms.add(AdPlatform.kBDPlatform);
            platformIds.put(AdPlatform.kBDPlatform.ordinal(), bdAppId);
        }
        if (inMobiAppId != null && !inMobiAppId.isEmpty()) {
            enabledPlatforms.add(AdPlatform.kInMobiPlatform);
            platformIds.put(AdPlatform.kInMobiPlatform.ordinal(), inMobiAppId);
        }
        if (ksAppId != null && !ksAppId.isEmpty()) {
            enabledPlatforms.add(AdPlatform.kKSPlatform);
            platformIds.put(AdPlatform.kKSPlatform.ordinal(), ksAppId);
        }
    }

    public void setPositionPlatforms(Map<Integer, List<Integer>> positionPlatforms) {
        if (positionPlatforms != null) {
            this.positionPlatforms = positionPlatforms;
        } else {
            this.positionPlatforms.clear();
        }
    }

    /**
     * Does nothing for an empty scene or ad id, and persists only when an entry was really
     * removed.
     */
    public void removeCachedAd(String adScene, String adId) {
        if (!TextUtils.isEmpty(adScene) && !TextUtils.isEmpty(adId)) {
            Map<String, CachedAd> ads = adCache.get(adScene);
            if (ads != null) {
                CachedAd cachedAd = ads.remove(adId);
                if (cachedAd != null) {
                    SharedPrefs.putString(AppConstants.ReportEventKey.CACHED_ADS, new Gson().toJson(adCache));
                    Logger.warn(StringDecoder2.decode(new byte[]{}, "") + adId, true);
                }
            }
        }

    }

    public String getDefaultAppId() {
        return defaultAppId;
    }

    public List<AdCreator> getAdCreators() {
        return adCreators;
    }

    public String getBdAppId() {
        return bdAppId;

    }

    /**
     * Walks the placement's ads in the inner map's iteration order, skipping used ones. The first
     * ad whose expire time is at or after now is marked used and returned, so a second call never
     * hands out the same ad; expired ones met along the way are removed from memory. For example,
     * an ad expiring 1000 ms from now is returned, and the next call moves past it. Removals here
     * are not written to SharedPrefs. Returns null for an empty id, an unknown placement or when
     * nothing usable is left.
     */
    public CachedAd acquireAd(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            Map<String, CachedAd> cachedAdMap = adCache.get(placementId);
            if (cachedAdMap != null) {
                Iterator<Map.Entry<String, CachedAd>> it = cachedAdMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, CachedAd> entry = it.next();
                    CachedAd cachedAd = entry.getValue();
                    String adId = entry.getKey();
                    if (cachedAd.isUsed()) {
                        continue;
                    }

                    long expireTime = cachedAd.getExpireTime();
                    if (System.currentTimeMillis() <= expireTime) {
                        cachedAd.setUsed(true);
                        return cachedAd;
                    } else {
                        // Removing through the iterator keeps the loop valid while it changes the
                        // map.
                        it.remove();
                        continue;
                    }
                }
            }
        }
        return null;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getInMobiAppId() {
        return inMobiAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    /**
     * Returns a copy, so the stored route is left as it was, holding only ordinals of enabled
     * platforms. It walks from the end so removals do not shift entries not yet checked. With a
     * route [0, 2, 5] and enabled ordinals {0, 2}, 5 is dropped and [0, 2] is returned. An unknown
     * position gives an empty list.
     */
    public List<Integer> getPlatformsForPosition(int position) {
        List<Integer> platformIds = positionPlatforms.get(position);
        if (platformIds == null) {
            return new ArrayList<>();
        }
        List<Integer> platformIds2 = new ArrayList<Integer>(platformIds);
        if (enabledPlatforms != null) {
            int index = platformIds2.size();
            while (index > 0) {
                Integer i = platformIds2.get(index - 1);
                boolean found = false;

                for (AdPlatform adPlatform : enabledPlatforms) {
                    if (adPlatform.ordinal() == i) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // i is an Integer, so this calls remove(Object), which drops the first equal
                    // value rather than the element at an index.
                    platformIds2.remove(i);
                }
                index--;
            }
        }
        return platformIds2;
    }

    /**
     * Same filtering as getPlatformsForPosition, keyed by keyword; a null map, a blank keyword or
     * an unknown keyword each give an empty list.
     */
    public List<Integer> getPlatformsForKeyword(String keyword) {
        if (keywordPlatforms == null) {
            return new ArrayList<>();
        }
        Logger.warn(StringDecoder2.decode(new byte[]{}, "") + keyword, true);
        if (StringUtils.isBlank(keyword)) {
            return new ArrayList<>();
        }
        List<Integer> platformIds = keywordPlatforms.get(keyword);
        if (platformIds == null) {
            return new ArrayList<>();
        }
        List<Integer> platformIds2 = new ArrayList<Integer>(platformIds);
        if (enabledPlatforms != null) {
            int index = platformIds2.size();
            while (index > 0) {
                Integer i = platformIds2.get(index - 1);
                boolean found = false;

                for (AdPlatform adPlatform : enabledPlatforms) {
                    if (adPlatform.ordinal() == i) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    platformIds2.remove(i);
                }
                index--;
            }
        }
        return platformIds2;
    }

    public Map getConfigMap() {
        return configMap;
    }

    public List<AdSourceFactory> getSourceFactories() {
        return sourceFactories;
    }

    public Map getTagMap() {
        return tagMap;
    }

    /**
     * Probes for a class by name; only if it loads is the X5 setup started and tbsReady set. Any
     * Exception from the probe or the setup leaves tbsReady false. tbsReady means the setup call
     * returned, not that the view init callback has reported success.
     */
    public final void initSdk(Context context) {
        try {
            Class.forName(StringDecoder2.decode(new byte[]{}, ""));
            initX5(context);
            tbsReady = true;
            Logger.info(StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), false);
        } catch (Exception e) {
            tbsReady = false;
            Logger.info(StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), false);
        }
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public String getAdxAppId() {
        return adxAppId;
    }

    public Map<Integer, String> getPlatformIds() {
        return platformIds;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Restores the cache saved by cacheAd and removeCachedAd. Every restored ad is reset to
     * unused, so an ad handed out before a restart can be handed out again. putAll replaces any
     * placement already in memory with the saved one. A parse failure is logged and leaves the
     * cache as it was.
     */
    public void loadCachedAds() {
        String message = SharedPrefs.getString(AppConstants.ReportEventKey.CACHED_ADS, "");
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            Gson gson = new Gson();
            Map<String, Map<String, CachedAd>> adCache = gson.fromJson(message, new TypeToken<Map<String, Map<String, CachedAd>>>() {
            }
                    .getType());
            if (adCache != null) {
                Iterator<Map<String, CachedAd>> iterator = adCache.values().iterator();
                while (iterator.hasNext()) {
                    Map<String, CachedAd> ads = iterator.next();
                    Iterator<CachedAd> iterator2 = ads.values().iterator();
                    while (iterator2.hasNext()) {
                        iterator2.next().setUsed(false);
                    }
                }
                this.adCache.putAll(adCache);
            }
        } catch (Exception e) {
            Logger.warn(Log.getStackTraceString(e), true);
        }
    }

    /**
     * Call after the context and app ids are set, since both are read here. One SdkSettings
     * instance is shared by every holder and every dispatcher, so all of them see the same
     * settings and the same request config.
     */
    public void initAdSources() {
        SdkSettings settings = new SdkSettings();
        // the holders that the adapters and the in-house ad screens read the settings and report sink from
        SettingsManager.getInstance().setContext(context);
        SettingsManager.getInstance().setSettings(settings);
        app.ad.manager.AdManager.getInstance().setContext(context);
        app.ad.manager.AdManager.getInstance().setSettings(settings);
        app.ad.manager.AdManager.getInstance().setLoader(settings.getRequestConfig());
        GdtHolder.getInstance().setAd(settings.getRequestConfig());
        KsHolder.getInstance().setAd(settings.getRequestConfig());
        AdapterRegistry.getInstance().setAdapter(settings.getRequestConfig());
        // Class names of the dispatchers to start, tried in this order.
        String[] array = new String[]{StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, "")};

        for (String s : array) {
            try {
                // A class that cannot be found or created has its stack trace printed and the loop
                // moves on; a loaded class that is not a Dispatcher is skipped.
                Class<?> service = Class.forName(s);
                Object obj = service.newInstance();
                if (obj instanceof Dispatcher) {
                    Dispatcher sdk = (Dispatcher) obj;
                    // The app id is chosen by the first marker that the lower-cased class name
                    // contains; the last branch gives defaultAppId only when the name lacks one
                    // marker and has another, and an empty string is sent if none match.
                    String appId = "";
                    if (s.toLowerCase().contains(StringDecoder2.decode(new byte[]{}, ""))) {
                        appId = gdtAppId;
                    } else if (s.toLowerCase().contains(StringDecoder2.decode(new byte[]{}, ""))) {
                        appId = ttAppId;
                    } else if (s.toLowerCase().contains(StringDecoder2.decode(new byte[]{}, ""))) {
                        appId = bdAppId;
                    } else if (s.toLowerCase().contains(StringDecoder2.decode(new byte[]{}, ""))) {
                        appId = ksAppId;
                    } else if (s.toLowerCase().contains(StringDecoder2.decode(new byte[]{}, ""))) {
                        appId = inMobiAppId;
                    } else if (!s.toLowerCase().contains(StringDecoder2.decode(new byte[]{9, 87, 0, 68, 15, 7, 6, 89, 23, 84}, ""))
                            && s.toLowerCase().contains(StringDecoder2.decode(new byte[]{3, 7, 83, 66, 92, 86, 10, 23}, ""))) {
                        appId = defaultAppId;
                    }
                    sdk.send(context, settings, appId);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only runs the X5 setup; enabled platforms, ad sources and the saved cache each need their
     * own call.
     */
    public void init() {
        initSdk(context);
    }

    public final void initX5(Context context) {
        // Settings go to QbSdk before initX5Environment so the environment starts with them.
        HashMap map = new HashMap();
        map.put(StringDecoder2.decode(new byte[]{}, ""), true);
        map.put(StringDecoder2.decode(new byte[]{}, ""), true);
        QbSdk.initTbsSettings(map);
        //x5内核初始化接口
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Logger.verbose(StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, "") + b, true);
            }
        });
    }

    /**
     * Until this runs, getOaid returns null.
     */
    public void loadOaid() {
        oaid = DeviceInfo.getOaid();
    }

}
