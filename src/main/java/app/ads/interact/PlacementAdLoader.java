/*
 * Loads ads for one or more placement keys, turns the results into AdData entries plus click-info
 * and reporter objects, and reports exposures and clicks through an AdApi. A load starts at
 * loadAds, which allows one request per 20 seconds, picks bidding info from settings or from a
 * JSON map saved in SharedPrefs, and calls requestAds. requestAds starts a timeout PollingTimer,
 * then either replays a cached ad through onSuccess or asks AdApi to bid. Results come back
 * through onSuccess and onError2, routed by request type codes 105, 106, 107 and 111. For a 105
 * result, processAdObject either stores the ad right away or sends a follow-up placement request,
 * and storeAd stores that request's 111 result. The adLoaded flag, set when the timer fires, makes
 * later 105 results return early, and callbacks receive progress, failure or finish events.
 */
package app.ads.interact;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.StringDecoder5;
import app.ads.request.AdApi;
import app.ads.request.AppConstants;
import app.ads.request.Command;
import app.ads.request.Tracker;
import ads.api.config.AdParams;
import app.ad.manager.AdManager;
import app.ad.manager.settings.SettingsManager;
import app.ads.sdk.data.AdData;
import ads.model.RequestInfo;
import app.ads.core.request.CachedAd;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;
import ads.model.AdNode;
import app.base.util.AppConstants.ReportEventKey;
import app.core.Durations;
import app.core.JsonUtils;
import app.core.Logger;
import app.core.PollingTimer;
import com.google.gson.Gson;
import app.core.SharedPrefs;
import app.core.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on Tracker for the key list, the per-placement status values, the helper RequestInfo and
 * the weakly held callback.
 */
public class PlacementAdLoader extends Tracker {

    /**
     * Tag for most Logger calls in this class: a decoded prefix followed by the simple class name.
     */
    public final static String logTag = StringDecoder5.decode(new byte[]{}, "") + PlacementAdLoader.class.getSimpleName();
    /**
     * Secondary log tag, taken from AdClickInfo's simple name and used in the load and report
     * paths.
     */
    public final static String cachedAdTag = AdClickInfo.class.getSimpleName();

    /**
     * Gets one AdClickInfo per storeAd call and is never cleared here; getCachedAds returns this
     * same list.
     */
    public List<AdClickInfo> cachedAds;
    /**
     * Gets one AdReporter per storeAd call, appended in step with cachedAds.
     */
    public List<AdReporter> showTasks;

    public Context context;

    public AdApi adSender;

    /**
     * Latest AdData per placement key, written by the 105 branch of onSuccess. reportExposure,
     * getClickLink and reportClick read it, so they need an entry for their code first.
     */
    public Map<String, AdData> adsByPlacement = new HashMap<>();
    /**
     * Placements whose 106 success has arrived; reportExposure does nothing for a placement marked
     * true here.
     */
    public Map<String, Boolean> exposedPlacements;

    /**
     * Timeout timer, replaced on every requestAds call; cancelFetch stops whichever one is
     * current.
     */
    public PollingTimer fetchTask;

    /**
     * Set to true only by the timer's onFinished. Once it is true, the 105 paths return early, so
     * a result that arrives after the timeout failure is dropped. Nothing in this class sets it
     * back to false.
     */
    public boolean adLoaded;

    /**
     * elapsedRealtime of the last loadAds call that was not throttled; 0 means no request yet, so
     * the first call always goes through.
     */
    public long lastRequestTime = 0;
    /**
     * Loader passed into loadAds; storeAd gives it to every AdClickInfo and AdReporter it builds.
     */
    public PlacementAdLoader parentLoader;
    /**
     * Static so the anonymous timer callback can set the flag; it returns the value it was given.
     */
    public static boolean setLoaded(PlacementAdLoader placementAdLoader, boolean loaded) {
        placementAdLoader.adLoaded = loaded;
        return loaded;
    }

    /**
     * Passes the placement keys to Tracker. adsByPlacement is already set by its initializer, so
     * only exposedPlacements is actually created by the null checks.
     */
    public PlacementAdLoader(Context context, List<String> placementId, boolean foreground, Callback callback) {
        super(context, placementId, foreground, callback);
        new HashMap<>();
        new WeakHashMap<>();

        cachedAds = new ArrayList<>();
        showTasks = new ArrayList<>();

        adSender = new AdApi(this);
        if (adsByPlacement == null) {
            adsByPlacement = new HashMap<>();
        }
        if (exposedPlacements == null) {
            exposedPlacements = new HashMap<>();
        }
        this.context = context;
    }

    public List<AdClickInfo> getCachedAds() {
        return cachedAds;
    }
    /**
     * Stopping the timer keeps onFinished from sending a timeout failure once a real result is
     * handled; before the first startFetch this does nothing.
     */
    public final void cancelFetch() {
        if (fetchTask != null) {
            fetchTask.stop();
        }
    }
    /**
     * Cancels first, then tells whether the timer already fired; callers return on true so the
     * caller never gets a second outcome after the timeout failure.
     */
    public final boolean cancelAndIsLoaded() {
        cancelFetch();
        if (adLoaded == true)
            return true;
        return false;
    }

    /**
     * Shared RequestInfo that onError2 and onSuccess replace and storeAd and the 106 branch fill
     * with report and frequency data.
     */
    public RequestInfo requestRecord;
    /**
     * Reset at the start of every onSuccess to the first key, then overridden by whatever the
     * callback result carries.
     */
    public String placementId;
    /**
     * Last 105 response; the 111 branch passes it to storeAd, so a 111 result depends on an
     * earlier 105.
     */
    public JSONObject responseJson;
    /**
     * Routes failures by request type: 111 only reports progress, 106 sets that placement's status
     * to 2, 107 just logs, and 105 records a RequestInfo and reports progress plus failure unless
     * the timeout already did. Any exception is caught and logged, so the callback path never
     * throws out of here.
     */
    @Override
    public void onError2(int errorCode, String errorText,
                         int requestType, Object requestData,
                         Exception exception) {
        super.onError2(errorCode, errorText, requestType, requestData, exception);

        try {
            switch (requestType) {
                case 111:
                    Logger.warn(logTag, StringDecoder5.decode(new byte[]{}, ""), true);
                    // The callback is weakly referenced, so it is looked up and null-checked
                    // before each use.
                    if (getCallbackRef().get() != null) {
                        getCallbackRef().get().onProgress(errorCode, errorText);
                    }
                    break;
                case 106:
                    Logger.warn(logTag, StringDecoder5.decode(new byte[]{}, ""), true);
                    // For a 106 failure the request data is the placement key.
                    setStatus((String) requestData, 2);
                    break;
                case 107:
                    Logger.verbose(logTag, StringDecoder5.decode(new byte[]{}, ""), true);
                    break;
                case 105:
                    if (requestData instanceof RequestInfo) {
                        requestRecord = (RequestInfo) requestData;
                        setHelper((RequestInfo) requestData);
                        requestRecord.setRequestId(StringDecoder5.decode(new byte[]{}, "") + errorText);
                        Logger.warn(StringDecoder5.decode(new byte[]{}, "") + requestRecord.getRequestId(), true);
                    } else {
                        requestRecord = new RequestInfo();
                        setHelper(requestRecord);
                    }
                    // Example: the timer fired 5 seconds in and already sent the timeout failure;
                    // a later 105 error ends here without a second failure.
                    if (cancelAndIsLoaded()) {
                        return;
                    }
                    Logger.warn(logTag, StringDecoder5.decode(new byte[]{}, "") + errorText +
                            StringDecoder5.decode(new byte[]{}, ""), true);
                    if (getCallbackRef().get() != null) {
                        getCallbackRef().get().onProgress(errorCode, errorText);
                        getCallbackRef().get().onFailure(this, errorCode, errorText);
                    }
                    break;
            }
        } catch (Exception e) {
            Logger.verbose(e.getMessage(), true);
        }
    }

    /**
     * First works out placementId and impId from the callback result, then handles the request
     * type. A String gives the placement id; a List of exactly two gives placement then imp id,
     * and other sizes keep the defaults; a Gson LinkedTreeMap builds a fresh RequestInfo with
     * ReportData taken from a nested map.
     */
    @Override
    public void onSuccess(int requestType, Object requestData, String adPlaceId, Object resultFromPlatformCallback) {
        super.onSuccess(requestType, requestData, adPlaceId, resultFromPlatformCallback);
        String impId = null;
        List<String> keys = getKeys();
        placementId = keys.isEmpty() ? null : keys.get(0);
        if (resultFromPlatformCallback instanceof String) {
            this.placementId = (String)resultFromPlatformCallback;
        }else if (resultFromPlatformCallback instanceof List) {
            try {
                List l = (List) resultFromPlatformCallback;
                // Example: ["p1", "imp9"] sets placementId to p1 and impId to imp9; a
                // three-element list changes neither.
                if (l.size() == 2) {
                    this.placementId = (String) l.get(0);
                    impId = (String) l.get(1);
                }
            } catch (Exception e) {
                Logger.warn(Log.getStackTraceString(e), true);
            }
        } else if (resultFromPlatformCallback instanceof LinkedTreeMap) {
            LinkedTreeMap resultMap = ((LinkedTreeMap) resultFromPlatformCallback);
            LinkedTreeMap map1 = (LinkedTreeMap) resultMap.get(StringDecoder5.decode(new byte[]{}, ""));
            requestRecord = new RequestInfo();
            requestRecord.setPlacementId((String)resultMap.get(StringDecoder5.decode(new byte[]{}, "")));
            requestRecord.setImpId((String)resultMap.get(StringDecoder5.decode(new byte[]{}, "")));

            ReportData reportData = new ReportData();
            reportData.setPlacementId((String)map1.get(StringDecoder5.decode(new byte[]{}, "")));
            // Gson's untyped parsing can produce non-string values such as numbers here, so this
            // field is converted with String.valueOf instead of being cast.
            reportData.setPlatformType(String.valueOf(map1.get(StringDecoder5.decode(new byte[]{}, ""))));
            reportData.setImpId((String)map1.get(StringDecoder5.decode(new byte[]{}, "")));
            reportData.setRequestId((String)map1.get(StringDecoder5.decode(new byte[]{}, "")));
            reportData.setAdType((String)map1.get(StringDecoder5.decode(new byte[]{}, "")));
            requestRecord.setReportData(reportData);
        }

        try {
            switch (requestType) {
                // Follow-up placement result: the data is parsed into an AdNode and stored with
                // the earlier 105 JSON under the first key, with notification.
                case 111:
                    Logger.verbose(logTag, StringDecoder5.decode(new byte[]{}, ""), true);
                    Logger.warn(logTag, StringDecoder5.decode(new byte[]{}, "") + (JSONObject) requestData, true);
                    AdNode adNode = new Gson().fromJson(requestData.toString(), AdNode.class);
                    if (keys.size() > 0) {
                        storeAd(adNode, responseJson, keys.get(0), true);
                    }
                    break;
                // Exposure success: marks the placement exposed, sets status 2, saves the imp id
                // as a settings extra, tags the report as EXPOSURE and sends it through
                // AdManager's loader.
                case 106:
                    if (resultFromPlatformCallback instanceof RequestInfo) {
                        requestRecord = ((RequestInfo) resultFromPlatformCallback);
                        setHelper((RequestInfo) resultFromPlatformCallback);
                        placementId = requestRecord.getPlacementId();
                        impId = requestRecord.getImpId();
                        Logger.warn(StringDecoder5.decode(new byte[]{}, "") + requestRecord.getRequestId(), true);
                    }
                    Logger.verbose(logTag, StringDecoder5.decode(new byte[]{}, ""), true);
                    exposedPlacements.put(placementId, true);

                    setStatus(placementId, 2);

                    SettingsManager.getInstance().getSettings().setExtra(placementId, impId);
                    requestRecord.getReportData().setReportType(ReportType.EXPOSURE.getReportType());
                    requestRecord.setReportData(requestRecord.getReportData());
                    AdManager.getInstance().getLoader().report(requestRecord.getReportData(), requestRecord);
                    break;
                case 107:
                    Logger.verbose(logTag, StringDecoder5.decode(new byte[]{}, ""), true);
                    break;
                // Main ad response; a RequestInfo result is adopted, otherwise a blank record is
                // used.
                case 105:
                    if (resultFromPlatformCallback instanceof RequestInfo) {
                        requestRecord = ((RequestInfo) resultFromPlatformCallback);
                        setHelper((RequestInfo) resultFromPlatformCallback);
                        Logger.warn(StringDecoder5.decode(new byte[]{}, "") + requestRecord.getRequestId(), true);
                    } else {
                        requestRecord = new RequestInfo();
                        setHelper(requestRecord);
                    }
                    JSONObject adObject = (JSONObject) requestData;
                    responseJson = adObject;
                    Logger.warn(logTag, StringDecoder5.decode(new byte[]{}, "") + keys.size() + StringDecoder5.decode(new byte[]{}, "") + adObject, true);
                    List<AdData> storeAdData = new ArrayList<>();
                    // Checked after responseJson is saved, so even a dropped late response is kept
                    // for a later 111 result.
                    if (cancelAndIsLoaded()) {
                        return;
                    }
                    // With several keys the response is one object keyed by placement.
                    // getJSONObject throws JSONException for a missing key, which the catch below
                    // turns into a no-ad failure.
                    if (keys.size() > 1) {
                        for (int i = 0; i < keys.size(); i++) {
                            if (adObject != null && !StringDecoder5.decode(new byte[]{}, "").equals(adObject.toString()) && !StringUtils.isBlank(adObject.toString())) {
                                JSONObject jsonData = adObject.getJSONObject(keys.get(i));
                                AdData adData = new Gson().fromJson(jsonData.toString(), AdData.class);
                                adData.setPlacementId(keys.get(i));
                                requestRecord.setImpId(adData.getImp_id());
                                if (adData != null && (adData.isAd_get())) {
                                    storeAdData.add(adData);
                                    requestRecord.setRequestId(StringDecoder5.decode(new byte[]{}, ""));
                                    adsByPlacement.put(keys.get(i), adData);
                                    // notify is true only at the last index; with keys [a, b, c]
                                    // only c can trigger onStart/onFinish, and only if c's ad
                                    // passed isAd_get.
                                    boolean isNotifyDisplay = (i == (keys.size() - 1));
                                    processAdObject(jsonData, keys.get(i), isNotifyDisplay);
                                }
                            } else if (getCallbackRef().get() != null) {
                                requestRecord.setRequestId(StringDecoder5.decode(new byte[]{}, ""));
                                getCallbackRef().get().onProgress(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                                getCallbackRef().get().onFailure(this, AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                                return;
                            }
                        }
                        // No key produced an ad; the multi-key branch returns here in every case.
                        if (storeAdData.size() <= 0 && getCallbackRef().get() != null) {
                            requestRecord.setRequestId(StringDecoder5.decode(new byte[]{}, ""));
                            getCallbackRef().get().onProgress(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                            getCallbackRef().get().onFailure(this, AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                        }
                        return;
                    }
                    Logger.warn(logTag, StringDecoder5.decode(new byte[]{}, ""), true);
                    // Single-key path: the whole response is the ad for the first key.
                    if(adObject != null && !StringDecoder5.decode(new byte[]{}, "").equals(adObject.toString()) && !StringUtils.isBlank(adObject.toString())){
                        AdData adData = new Gson().fromJson(adObject.toString(), AdData.class);
                        requestRecord.setImpId(adData.getImp_id());
                        if (adData != null && (adData.isAd_get())) {
                            requestRecord.setRequestId(StringDecoder5.decode(new byte[]{}, ""));
                            String imp_id = adData.getImp_id();
                            // Caching needs a non-empty imp id; a missing expiry_time is stored as
                            // 0.
                            if (!TextUtils.isEmpty(imp_id)) {
                                String cachedAdJson = adObject.toString();
                                long expireTime = 0;
                                Long expiryTime = adData.getExpiry_time();
                                if (expiryTime != null) {
                                    expireTime = expiryTime;
                                }
                                // Saved only when settings hold no tag map; requestAds replays it
                                // through getCachedAd when it runs with no bidding info.
                                if (SettingsManager.getInstance().getSettings().getTagMap() == null) {
                                    SettingsManager.getInstance().getSettings().putCachedAd(
                                            keys.get(0),
                                            imp_id,
                                            new CachedAd(requestType, cachedAdJson, adPlaceId, resultFromPlatformCallback, true, expireTime),
                                            requestRecord);
                                }
                            }
                            adData.setPlacementId(keys.get(0));
                            adsByPlacement.put(keys.get(0), adData);
                            processAdObject(adObject, keys.get(0), true);
                        } else {
                            if (getCallbackRef().get() != null) {
                                requestRecord.setRequestId(StringDecoder5.decode(new byte[]{}, ""));
                                // An ad that fails isAd_get still goes through processAdObject,
                                // without notification, before the no-ad failure.
                                processAdObject(adObject, keys.get(0), false);
                                Logger.warn(logTag, StringDecoder5.decode(new byte[]{27, 76, 75, 28, 29, 25, 27, 76, 75, 28, 113, 118, -48, -10, -58, -44, -119, -117, -45, -16, -20, -39, -113, -96, -45, -6, -8, -34, -116, -72, -33, -3, -26, -39, -106, -75, -34, -34, -3, -44, -75, -111, -34, -32, -14, -42, -85, -85, -34, -17, -47, -44, -65, -94, -45, -40, -39, -44, -95, -66, 27, 76, 75, 28, 29, 25, 27, 76, 75, 28, 29, 25, 27, 76, 75, -34, -116, -82}, ""), true);
                                getCallbackRef().get().onProgress(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                                getCallbackRef().get().onFailure(this, AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                            }
                        }
                        return;
                    }
                    // Reached when the single-key response is null or blank.
                    if (getCallbackRef().get() != null) {
                        requestRecord.setRequestId(StringDecoder5.decode(new byte[]{}, ""));
                        getCallbackRef().get().onProgress(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                        getCallbackRef().get().onFailure(this, AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                    }
                    break;
            }
        } catch (JSONException e1) {
            Logger.info(StringDecoder5.decode(new byte[]{}, ""), e1.getMessage(), true);
            Logger.warn(logTag, e1.getMessage(), false);
            if (requestType == 105 && getCallbackRef().get() != null) {
                getCallbackRef().get().onProgress(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
                getCallbackRef().get().onFailure(this, AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD);
            }
        }
    }

    /**
     * Replaces any earlier timer without stopping it. When it finishes it sets adLoaded, restores
     * the given request as helper and sends the timeout progress and failure.
     */
    public final void startFetch(Context context, int timeout, final RequestInfo request) {
        fetchTask = new PollingTimer(context, timeout, new PollingTimer.PollingCallback() {
            @Override
            public void onTick(int second) {
                Logger.verbose(StringDecoder5.decode(new byte[]{}, "") + second, true);
            }

            @Override
            public void onFinished() {
                setLoaded(PlacementAdLoader.this, true);
                setHelper(request);
                if (getCallbackRef().get() != null) {
                    getCallbackRef().get().onProgress(AppConstants.CODE_TIMEOUT, AppConstants.MSG_TIMEOUT);
                    getCallbackRef().get().onFailure(PlacementAdLoader.this, AppConstants.CODE_TIMEOUT, AppConstants.MSG_TIMEOUT);
                }
            }
        });
        fetchTask.start();
    }

    /**
     * Sends the impression link at most once per placement: it skips when the status is already 9
     * or the 106 success has marked it exposed. Status 9 is set before sending, so repeated calls
     * do nothing.
     */
    public void reportExposure(View view, String mCode, RequestInfo request){
        boolean exposure = exposedPlacements.get(mCode) != null ?
                exposedPlacements.get(mCode).booleanValue() : false;
        if (getCount(mCode) != 9 && !exposure) {
            Logger.warn(cachedAdTag, StringDecoder5.decode(new byte[]{}, ""), true);
            setStatus(mCode, 9);

            List<String> keys = new ArrayList<>();
            keys.add(mCode);
            // Keys go in the order placement then imp id, the same order as the two-element list
            // onSuccess reads.
            keys.add(getAdByPlacement(mCode).getImp_id());
            adSender.reportClick(getAdByPlacement(mCode).getImpression_link(),
                    request, keys);
        }
    }

    public String getClickLink(String mCode){
        return getAdByPlacement(mCode).getClick_link();
    }

    /**
     * Throttles, records the loader, refreshes Tracker, then picks bidding info: the settings tag
     * map first, then a valid entry from the cached params in SharedPrefs, and otherwise none.
     */
    public void loadAds(PlacementAdLoader self, AdParams params, final RequestInfo request){
        parentLoader = self;
        Logger.verbose(cachedAdTag, StringDecoder5.decode(new byte[]{}, "") + getKeys(), false);
        // Requests are throttled to one per 20 seconds.
        if (lastRequestTime != 0 && SystemClock.elapsedRealtime() - lastRequestTime < 20 * 1000) {
            // Example: last request at 100000 ms, now 108000 ms, so diff = 20000 - 108000 + 100000
            // = 12000 ms left, passed on as a Command(9) label.
            int diff = (int) (20 * 1000 - SystemClock.elapsedRealtime() + lastRequestTime);
            Command command = new Command(9);
            command.withLabel(StringDecoder5.decode(new byte[]{}, "") + diff + StringDecoder5.decode(new byte[]{}, ""));
            handleResult(command, "", false);
            Logger.warn(cachedAdTag, StringDecoder5.decode(new byte[]{}, "") + diff + StringDecoder5.decode(new byte[]{}, "") + getKeys() + StringDecoder5.decode(new byte[]{}, ""), false);
            return;
        }

        // Set only when the request goes ahead, so throttled calls do not push the 20-second
        // window back.
        lastRequestTime = SystemClock.elapsedRealtime();

        super.refresh();

        String code = "";
        if(getKeys() != null && getKeys().size() > 0){
            code = getKeys().get(0);
        }

        // A tag map takes priority, and the saved params are cleared because they are not needed.
        if (SettingsManager.getInstance().getSettings().getTagMap() != null) {
            Logger.warn(StringDecoder5.decode(new byte[]{}, ""), true);
            requestAds(code, SettingsManager.getInstance().getSettings().getTagMap(),
                    params, request);
            SharedPrefs.putString(ReportEventKey.CACHED_PARAMS, "");
        } else {
            String cacheKey = ReportEventKey.CACHED_PARAMS;
            // The saved JSON maps each placement code to a string map holding a flag and an expire
            // time. A matching flag with an unexpired time sends the whole map, minus those two
            // entries, as bidding info. Either way an entry for this code clears the cache; a
            // missing entry leaves it in place.
            String mapString = SharedPrefs.getString(cacheKey, "");
            if (!TextUtils.isEmpty(mapString)) {
                try {
                    Map<String, Map<String, String>> map = new Gson().fromJson(mapString,
                            new TypeToken<Map<String, Map<String, String>>>(){}.getType());
                    if (map != null) {
                        Map<String, String> map1 = map.get(code);
                        if (map1 != null) {
                            String finished = map1.get(StringDecoder5.decode(new byte[]{}, ""));
                            String expireTime = map1.get(StringDecoder5.decode(new byte[]{}, ""));
                            String currentTime = "" + System.currentTimeMillis();
                            // Long.parseLong throws on a missing or non-numeric time, and the
                            // catch below falls back to a request with no bidding info.
                            boolean expire = Durations.isExpired(Long.parseLong(expireTime), Long.parseLong(currentTime));
                            if (finished.equals(StringDecoder5.decode(new byte[]{}, "")) && !expire) {
                                map1.remove(StringDecoder5.decode(new byte[]{}, ""));
                                map1.remove(StringDecoder5.decode(new byte[]{}, ""));
                                Logger.warn(StringDecoder5.decode(new byte[]{}, ""), true);
                                requestAds(code, map, params, request);
                                SharedPrefs.putString(cacheKey, "");
                            } else {
                                SharedPrefs.putString(cacheKey, "");
                                requestAds(code, null, params, request);
                            }
                        } else {
                            requestAds(code, null, params, request);
                        }
                    } else {
                        requestAds(code, null, params, request);
                    }
                } catch (Exception e) {
                    Logger.warn(Log.getStackTraceString(e), true);
                    requestAds(code, null, params, request);
                }
            } else {
                requestAds(code, null, params, request);
            }
        }
    }
    /**
     * Converts the JSON to AdData, copies frequency and faker data into requestRecord, builds one
     * AdClickInfo and one AdReporter, notifies if asked, strips two fields from the JSON, sets
     * status 2 and hands the JSON to parseResponse. requestRecord and the frequency result must be
     * non-null.
     */
    public final void storeAd(AdNode adNode, JSONObject adData, final String code, final boolean notify) {
        AdData adMap = new Gson().fromJson(adData.toString(), AdData.class);
        adMap.setPlacementId(code);
        List<Map<Integer, Integer>> platformTypeSortList = new ArrayList<>();
        // Example: sort entries {type 1, remain 3} and {type 2, remain 0} give
        // platformTypeSortList [{1=3}, {2=0}], platforms [1, 2] and frequency map {placement id ->
        // [1, 2]}.
        if(adMap.getFrequency_result().getPlatform_type_sort() != null && adMap.getFrequency_result().getPlatform_type_sort().size() > 0){
            for (int j = 0; j < adMap.getFrequency_result().getPlatform_type_sort().size(); j++) {
                Map<Integer, Integer> platformTypeSort = new ConcurrentHashMap<>();
                platformTypeSort.put(adMap.getFrequency_result().getPlatform_type_sort().get(j).getPlatform_type(),
                        adMap.getFrequency_result().getPlatform_type_sort().get(j).getRemain_impression_count());
                platformTypeSortList.add(platformTypeSort);
            }
            List<Integer> platforms = new ArrayList<>();
            for(int j = 0; j < adMap.getFrequency_result().getPlatform_type_sort().size(); j ++){
                platforms.add(adMap.getFrequency_result().getPlatform_type_sort().get(j).getPlatform_type());
            }
            Map<String, List<Integer>> platformFrequencies = new ConcurrentHashMap<>();
            platformFrequencies.put(adMap.getFrequency_result().getPlacement_id(), platforms);


            requestRecord.setFrequencyMap(platformFrequencies);
            requestRecord.setFunnel(adMap.getFrequency_result().isFunnel());
            requestRecord.setFrequencyResult(adMap.getFrequency_result());
            requestRecord.setPlatformFrequency(platformTypeSortList);
        }

        if(adMap.getFaker_result() != null){
            requestRecord.setFakerResult(adMap.getFaker_result());
        }
        if (adNode != null) {
            adMap.setExpressAdBean(adNode);
        }
        AdClickInfo adClickInfo = new AdClickInfo();
        adClickInfo.setAdInfo(adMap);
        adClickInfo.setRenderer(parentLoader);
        adClickInfo.setAdId(code);
        cachedAds.add(adClickInfo);

        AdReporter adReporter = new AdReporter(context);
        adReporter.reportExpressAd(adMap);
        adReporter.onAdRendered(parentLoader);
        adReporter.onAdError(code);
        showTasks.add(adReporter);

        // notify false, as on all but the last key of a multi-key response, suppresses onStart and
        // onFinish.
        if (notify && getCallback() != null) {
            getCallback().onStart();
            getCallback().onFinish(this);
        }
        // The JSON object is changed in place after AdData has been parsed, so from the 111 branch
        // responseJson itself loses these fields.
        adData.remove(StringDecoder5.decode(new byte[]{}, ""));
        adData.remove(StringDecoder5.decode(new byte[]{}, ""));

        // Status 2 goes to the placementId field last set by onSuccess, not to code.
        setStatus(placementId, 2);
        parseResponse(adData);
    }

    /**
     * Sends the ad's click link with click geometry and platform type through
     * adSender.reportExposure. onRefresh runs before sending and runs again afterwards unless the
     * placement's count is 4 or 5.
     */
    public void reportClick(String code, final RequestInfo request, final int adPlatformType, final int adCommand, final int appCommand, final int width, final int height, final int clickArea, final int clickPosition) {
        onRefresh();
        Logger.verbose(cachedAdTag, StringDecoder5.decode(new byte[]{}, "") + code, false);
        Logger.verbose(cachedAdTag, StringDecoder5.decode(new byte[]{}, "") + getAdByPlacement(code).getClick_link(), false);
        adSender.reportExposure(getAdByPlacement(code).getClick_link(), request, adCommand, appCommand, width, height, clickArea, clickPosition, adPlatformType, code);
        if (4 == getCount(code) || 5 == getCount(code)) {
            return;
        } else {
            onRefresh();
            return;
        }
    }

    /**
     * Always starts a new timeout first. With bidding info it bids and sets status 1; without it,
     * a cached ad for code is replayed synchronously through onSuccess, and with no cached ad it
     * bids with no info.
     */
    public final void requestAds(String code, Map sdkInfo, AdParams params, final RequestInfo request) {
        startFetch(params.getContext(), params.getTimeout(), request);
        if (sdkInfo != null) {
            Logger.warn(StringDecoder5.decode(new byte[]{}, ""), true);
            adSender.requestBidding("", getKeys(), isEnabled(), sdkInfo, params, request);
            setStatus("", 1);
        } else {
            CachedAd cachedAd = SettingsManager.getInstance().getSettings().getCachedAd(code);
            if (cachedAd != null) {
                JSONObject jsonObject = JsonUtils.parseJson(cachedAd.getJson());
                Logger.warn(StringDecoder5.decode(new byte[]{}, ""), true);
                // The replay runs the normal 105 handling, which stops the timer through
                // cancelAndIsLoaded.
                onSuccess(cachedAd.getType(), jsonObject, cachedAd.getTag(), cachedAd.getResult());
                Logger.warn(StringDecoder5.decode(new byte[]{}, ""), true);
            } else {
                Logger.warn(StringDecoder5.decode(new byte[]{}, ""), true);
                adSender.requestBidding("", getKeys(), isEnabled(), null, params, request);
                setStatus("", 1);
            }
        }
    }
    /**
     * An empty object is ignored. With no express info the ad is stored right away; otherwise a
     * placement request goes out and its 111 result reaches storeAd through onSuccess.
     */
    public final void processAdObject(JSONObject adObject, String code, boolean notify) {
        if (adObject.length() == 0) return;
        String expressAdInfo = adObject.optString(StringDecoder5.decode(new byte[]{}, ""));
        if (StringUtils.isBlank(expressAdInfo)) {
            storeAd(null, adObject, code, notify);
        } else {
            adSender.requestPlacement("", adObject.optString(StringDecoder5.decode(new byte[]{}, "")));
        }
    }

    /**
     * Returns null for a code with no stored ad.
     */
    public final AdData getAdByPlacement(String code){
        return adsByPlacement.get(code);
    }
}
