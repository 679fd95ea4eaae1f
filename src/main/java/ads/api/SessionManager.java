/*
 * Sets up a process-wide ad session and keeps its settings current. init runs a chain of checks
 * (API level, context, sign, app id, a required permission), then stores identifiers, reconciles
 * the user key and install id with a single SQLite record, hands the per-network app ids to
 * AdManager, replays the last saved config and builds the AdFactoryImpl session. Settings are
 * requested through the AdApi tracker by flush at init, when the count of started activities drops
 * to zero, and on ten-minute marks of a registered broadcast. The response comes back into
 * onSuccess, which saves it and passes it to applyConfig, which turns it into the
 * position-to-platform map and params map that AdManager uses.
 */
package ads.api;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.request.AdApi;
import ads.api.callback.InitCallback;
import app.crash.CrashHandler;
import ad.flow.AdFactoryImpl;
import ads.local.LocalStore;
import app.net.callback.ResultCallback;
import app.db.helper.DatabaseHelper;
import app.ad.AdType;
import ads.util.DeviceInfo;
import ads.util.DownloadCache;
import app.base.util.AppConstants;
import app.base.util.AppConstants.ReportEventKey;
import app.core.AppContext;
import app.core.DeviceIdHelper;
import app.core.LocationHelper;
import app.core.Logger;
import app.core.PermissionUtil;
import com.google.gson.Gson;
import app.core.SharedPrefs;
import app.core.StringUtils;
import app.core.ToastUtils;
import app.cache.CacheManager;
import app.facade.ConfigFacade;
import strings.StringDecoder2;

public class SessionManager implements ResultCallback {

    public final void storeDeviceId(String deviceId) {
        LocalStore.getInstance().putDeviceId(deviceId);
    }

    public final void storeUserKey(String userKey) {
        LocalStore.getInstance().putUserKey(userKey);
    }

    /**
     * The shared instance is created when this holder class is first loaded, which the first
     * getInstance call triggers.
     */
    public static class InstanceHolder {
        public static SessionManager instance = new SessionManager();
    }

    public static SessionManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Synchronized, so concurrent callers run one at a time and a second caller sees the session
     * left by the first.
     */
    public synchronized void init(final Context context, final String appId, String sign, String ttAppId, String adxAppId, String gdtAppId, String bdAppId, String inMobiAppId, String ksAppId, Boolean flag, InitCallback callback) {
        Logger.debugEnabled = false;
        this.context = context;
        registerLifecycleCallbacks((Application) context.getApplicationContext());

        CrashHandler.getInstance().init(context);
        AppContext.setAppContext(context);
        DownloadCache.loadDownloadIds();
        AdManager.getInstance().loadCachedAds();
        cleanExpiredCache();
        initDatabase(context);
        // Once a session exists the callback gets it at once and the rest is skipped; the steps
        // above this check still run on every call.
        if (session != null && callback != null) {
            callback.onSuccess(session);
            return;
        }
        try {
            CacheManager.getInstance().trimCache();
            registerPushCallback(this.context);
            // Each failed check below logs a message, passes the same message to onError and
            // returns before the session is built, so a later init call runs the whole setup
            // again.
            if (android.os.Build.VERSION.SDK_INT < 14) {
                String info = StringDecoder2.decode(new byte[]{}, "");
                Logger.warn(TAG, info, false);
                if (callback != null) {
                    callback.onError(info);
                }
                return;
            }
            if (context == null) {
                String message = StringDecoder2.decode(new byte[]{}, "");
                Logger.warn(TAG, message, false);
                if (callback != null) {
                    callback.onError(message);
                }
                return;
            }
            if (StringUtils.isBlank(sign)) {
                String message = StringDecoder2.decode(new byte[]{}, "");
                Logger.warn(TAG, message, false);
                if (callback != null) {
                    callback.onError(message);
                }
                return;
            } else {
                // The app key is stored only when sign is non-blank; the app id check comes after
                // it, so a blank appId still leaves the key set.
                AppConstants.setAppKey(sign);
            }
            if (StringUtils.isBlank(appId)) {
                String message = StringDecoder2.decode(new byte[]{}, "");
                Logger.warn(TAG, message, false);
                if (callback != null) {
                    callback.onError(message);
                }
                return;
            }
            if (!PermissionUtil.hasPermission(context, StringDecoder2.decode(new byte[]{}, ""))) {
                String message = StringDecoder2.decode(new byte[]{}, "");
                Logger.warn(TAG, message, false);
                if (callback != null) {
                    callback.onError(message);
                }
                return;
            }
            // A missing second permission is only logged; init carries on.
            if (!PermissionUtil.hasPermission(context, StringDecoder2.decode(new byte[]{}, ""))) {
                Logger.verbose(TAG, StringDecoder2.decode(new byte[]{}, ""), false);
            }
            resolveDeviceId(this.context);
            SharedPrefs.putString(ReportEventKey.DEFAULT_APP_ID, appId);
            // A failed package lookup is logged and leaves VERSION_NAME unchanged, without
            // stopping init.
            try {
                PackageInfo pinfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                SharedPrefs.putString(ReportEventKey.VERSION_NAME, pinfo.versionName);
            } catch (Exception e) {
                Logger.info(TAG, StringDecoder2.decode(new byte[]{}, "") + e.toString(), false);
            }
            // The install id is read back from prefs; it is filled from DeviceInfo only when it is
            // still empty and the permission is granted, so it can stay empty and loadRecords then
            // compares against that.
            installId = SharedPrefs.getString(ReportEventKey.INSTALL_ID, "");
            if (TextUtils.isEmpty(installId) && PermissionUtil.hasPermission(context, StringDecoder2.decode(new byte[]{}, ""))) {
                SharedPrefs.putString(ReportEventKey.INSTALL_ID, DeviceInfo.getDeviceId());
                installId = DeviceInfo.getDeviceId();
            }
            // Must run after installId and the context are set, because it reconciles the stored
            // record against both.
            loadRecords();
            // DEVICE_INFO is overwritten with the Android ID when it is empty or does not contain
            // the decoded prefix followed by the IMEI.
            if (TextUtils.isEmpty(SharedPrefs.getString(ReportEventKey.DEVICE_INFO)) || !SharedPrefs.getString(ReportEventKey.DEVICE_INFO).contains(StringDecoder2.decode(new byte[]{}, "") + DeviceInfo.getDeviceImei())) {
                SharedPrefs.putString(ReportEventKey.DEVICE_INFO, DeviceInfo.getAndroidId());
                Logger.verbose(TAG, StringDecoder2.decode(new byte[]{}, ""), true);
            }
            LocationHelper.getInstance().start(this.context);
            // The last settings string saved by onSuccess under PREF_FIELD, or PREF_KEY_STUB when
            // none has been saved yet.
            String sdkSetting = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(PREF_FIELD, PREF_KEY_STUB);
            Logger.info(TAG, StringDecoder2.decode(new byte[]{}, "") + sdkSetting, true);
            AdManager adManager = AdManager.getInstance();
            adManager.setEnabled(flag);
            adManager.setContext(context);
            adManager.setBdAppId(bdAppId);
            adManager.setGdtAppId(gdtAppId);
            adManager.setKsAppId(ksAppId);
            adManager.setInMobiAppId(inMobiAppId);
            adManager.setTtAppId(ttAppId);
            adManager.setAdxAppId(adxAppId);
            adManager.setSdkSetting(sdkSetting);
            adManager.setDefaultAppId(appId);
            // Runs after every platform app id and the enabled flag have been set.
            adManager.initEnabledPlatforms();
            // The session is assigned before loadLocalConfig, so the saved config reaches
            // AdManager before initAdSources.
            session = new AdFactoryImpl();
            loadLocalConfig();
            adManager.initAdSources();
            adManager.loadOaid();
            // The tracker reports back to this object's onSuccess and onError2; flush and
            // loadCachedData dereference it, so both must come after this line.
            tracker = new AdApi(this);
            flush();
            registerTimeReceiver(context);
            adManager.init();
            loadCachedData(context);
            if (callback != null) {
                callback.onSuccess(session);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.context = null;
            Logger.warn(TAG, StringDecoder2.decode(new byte[]{}, ""), false);
            Logger.warn(TAG, StringDecoder2.decode(new byte[]{}, "") + e.getMessage(), false);
            if (callback != null)
                callback.onError(StringDecoder2.decode(new byte[]{}, ""));
        }
    }

    // Counts started activities; when none is left and init has made the tracker, the settings are requested again.
    public final void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activeCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement: if A and B start (count 2) and A stops (1), nothing happens; when
                // B stops (0), the settings are requested. The tracker check skips stops that
                // happen before init has created it.
                if (--activeCount == 0 && tracker != null) {
                    flush();
                    Logger.warn(StringDecoder2.decode(new byte[]{}, ""), true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * The config facade's result becomes userKey, which loadRecords reads through getUserKey; a
     * result that arrives after loadRecords only changes the field, not the stored record.
     */
    public final void registerPushCallback(Context context) {
        ConfigFacade.getInstance().init(context);
        ConfigFacade.getInstance().setCallback(new app.facade.callback.ResultCallback() {
            @Override
            public void onResult(String response) {
                userKey = response;
                Logger.warn(StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, "") + userKey, true);
            }
        });
    }

    /**
     * Passes the current autoReport, which is true until the time receiver's first ten-minute
     * flush sets it false.
     */
    public void flush() {
        tracker.requestSettings(this.autoReport);
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so the error is swallowed;
     * unregistering first keeps repeated init calls from registering the same receiver twice.
     */
    public final void registerTimeReceiver(Context context) {
        try {
            context.unregisterReceiver(timeReceiver);
        } catch (Exception e) {
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder2.decode(new byte[]{}, ""));
        context.registerReceiver(timeReceiver, filter);
    }

    /**
     * Handles the single action registered in registerTimeReceiver and reads only the current
     * minute; the hour value is fetched and discarded.
     */
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar calendar = Calendar.getInstance();
            calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            Logger.verbose(StringDecoder2.decode(new byte[]{}, "") + minute, true);
            // Request the settings again every ten minutes
            if (minute % 10 == 0) {
                flush();
                // Cleared after the flush, so this flush still sends the earlier value and every
                // later request sends false.
                autoReport = false;
            }
        }
    };

    /**
     * Inserts one row holding the user key and device id into a database opened at version 1, then
     * mirrors both values into LocalStore.
     */
    public final void saveRecord(String userKey, String deviceId) {
        SQLiteDatabase db = null;
        DatabaseHelper openHelper = new DatabaseHelper(getContext(), StringDecoder2.decode(new byte[]{}, ""), 1);
        db = openHelper.getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put(StringDecoder2.decode(new byte[]{}, ""), userKey);
        con.put(StringDecoder2.decode(new byte[]{}, ""), deviceId);
        db.insert(StringDecoder2.decode(new byte[]{}, ""), null, con);
        storeUserKey(userKey);
        storeDeviceId(deviceId);
        db.close();

    }

    /**
     * Every row is read, but only the last row's values survive the loop. With no row, one is
     * inserted from the current user key and installId. Otherwise each value is reconciled
     * separately: a stored key "a" with current key "b" updates the row to "b" and stores "b"; a
     * null current key keeps the stored one; a blank stored key is overwritten with the current
     * one. The device id is handled the same way against installId.
     */
    public final void loadRecords() {
        SQLiteDatabase db = null;
        DatabaseHelper openHelper = new DatabaseHelper(getContext(), StringDecoder2.decode(new byte[]{}, ""), 1);
        db = openHelper.getReadableDatabase();
        Cursor cursor = db.query(StringDecoder2.decode(new byte[]{}, ""), new String[]{StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, "")}, null, null, null, null, null);
        String _id = null, userKey = null, deviceId = null;
        while (cursor.moveToNext()) {
            _id = cursor.getString(cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, "")));
            userKey = cursor.getString(cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, "")));
            deviceId = cursor.getString(cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, "")));
        }
        if (_id == null) {
            saveRecord(getUserKey(), installId);
            return;
        }
        if (!StringUtils.isBlank(userKey)) {
            if (userKey.equals(getUserKey())) {
                storeUserKey(userKey);
            } else if (getUserKey() != null) {
                updateRecord(_id, getUserKey(), deviceId);
                storeUserKey(getUserKey());
            } else {
                storeUserKey(userKey);
            }
        } else {
            updateRecord(_id, getUserKey(), deviceId);
            storeUserKey(getUserKey());
        }
        if (!StringUtils.isBlank(deviceId)) {
            if (deviceId.equals(installId)) {
                storeDeviceId(deviceId);
            } else if (installId != null) {
                // This update writes the row's stored user key next to installId.
                updateRecord(_id, userKey, installId);
                storeDeviceId(installId);
            } else {
                storeDeviceId(deviceId);
            }
        } else {
            updateRecord(_id, userKey, installId);
            storeDeviceId(installId);
        }
        db.close();

    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Resets all three maps, then parses the URL only when the decoded separator splits it into
     * exactly two parts: the second part becomes pathTag, and when the host matches the decoded
     * value, query parameters fill params, with one named parameter taken out as pageId.
     */
    public void setConfigUrl(String configUrl) {
        pageParams = new HashMap<>();
        params = new HashMap<>();
        cachedParams = new HashMap<>();
        this.configUrl = configUrl;
        Uri uri = Uri.parse(this.configUrl);
        if (uri != null) {
            String host = uri.getHost();
            String[] configUrls = this.configUrl.split(StringDecoder2.decode(new byte[]{}, ""));
            if (configUrls.length == 2) {
                ToastUtils.getInstance().show(StringDecoder2.decode(new byte[]{}, ""));
                String url = configUrls[0];
                pathTag = configUrls[1];
                params.put(StringDecoder2.decode(new byte[]{}, ""), pathTag);
                if (StringDecoder2.decode(new byte[]{}, "").equals(host)) {
                    // Parameter names come from the first part, while their values are looked up
                    // on the full URI.
                    Set<String> propertyNames = Uri.parse(url).getQueryParameterNames();
                    for (String key : propertyNames) {
                        if (StringDecoder2.decode(new byte[]{}, "").equals(key)) {
                            pageId = uri.getQueryParameter(key);
                        } else {
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                    // pageParams and cachedParams hold the same params map object, so the two
                    // entries added next also appear under pageId in pageParams.
                    pageParams.put(pageId, params);
                    params.put(StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""));
                    params.put(StringDecoder2.decode(new byte[]{}, ""), System.currentTimeMillis() + "");
                    cachedParams.put(pageId, params);
                    // Only cachedParams is persisted, as Gson JSON under CACHED_PARAMS.
                    SharedPrefs.putString(ReportEventKey.CACHED_PARAMS, new Gson().toJson(cachedParams));
                }
            }

        }
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Updates the rows matched by the decoded where clause, with id as its only argument; a null
     * userKey or deviceId is written as SQL NULL.
     */
    public final void updateRecord(String id, String userKey, String deviceId) {
        SQLiteDatabase db = null;
        DatabaseHelper openHelper = new DatabaseHelper(getContext(), StringDecoder2.decode(new byte[]{}, ""), 1);
        db = openHelper.getWritableDatabase();
        ContentValues con = new ContentValues();
        con.put(StringDecoder2.decode(new byte[]{}, ""), userKey);
        con.put(StringDecoder2.decode(new byte[]{}, ""), deviceId);
        db.update(StringDecoder2.decode(new byte[]{}, ""), con, StringDecoder2.decode(new byte[]{}, ""), new String[]{id});
        db.close();
    }

    /**
     * Reads a saved JSON file from the app cache directory, sends it through tracker.requestLog
     * and deletes it. A parse or send failure keeps the file, so the next init tries again; an
     * empty file is neither sent nor deleted.
     */
    public final void loadCachedData(Context context) {
        File file = new File(context.getCacheDir() + StringDecoder2.decode(new byte[]{}, "") + app.config.AppConstants.crashFileName);
        if (file.exists()) {
            String json = readFile(file.getAbsolutePath());
            if (!TextUtils.isEmpty(json)) {
                try {
                    HashMap params = new Gson().fromJson(json, HashMap.class);
                    tracker.requestLog(params);
                    file.delete();
                } catch (Exception e) {
                    Logger.warn(Log.getStackTraceString(e), true);
                }
            }
        }
    }

    /**
     * Concatenates lines with their line breaks removed, so "a\nb" reads as "ab". On an
     * IOException it returns what was read so far, which is empty if the file could not be opened.
     * The second close in finally does nothing on a reader that is already closed.
     */
    public static String readFile(String path) {
        File file = new File(path);
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        String str = null;

        try {
            reader = new BufferedReader(new FileReader(file));

            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }

            reader.close();

            return sb.toString();

        } catch (IOException e) {
            e.printStackTrace();

            return sb.toString();

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public synchronized void onSuccess(int num, Object tag, String url, Object params) {
        if (num == 104) {
            Logger.verbose(TAG, StringDecoder2.decode(new byte[]{}, "") + (JSONObject) tag, true);
            JSONObject jsonObject = (JSONObject) tag;
            if (jsonObject != null)
                try {
                    SharedPrefs.putString(ReportEventKey.CONFIG_JSON, jsonObject.toString());
                    String sdkSettingTmp = jsonObject.optString(StringDecoder2.decode(new byte[]{}, ""));
                    SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString(PREF_FIELD, sdkSettingTmp);
                    edit.commit();
                    AdManager.getInstance().setSdkSetting(sdkSettingTmp);
                    applyConfig(jsonObject);
                } catch (Exception e) {
                    AdManager.getInstance().setPositionPlatforms(null);
                }
        } else if (num == 121) {
            Logger.verbose(TAG, StringDecoder2.decode(new byte[]{}, ""), true);
        }
    }

    @Override
    public synchronized void onError2(int num, String url, int errorCode, Object errorMsg, Exception e) {
        if (errorCode == 104) {
            Logger.warn(TAG, url + StringDecoder2.decode(new byte[]{}, "") + e.getMessage(), false);
            AdManager.getInstance().setPositionPlatforms(null);
        } else if (errorCode == 121) {
            Logger.warn(TAG, StringDecoder2.decode(new byte[]{}, "") + Log.getStackTraceString(e), true);
        }
    }

    /**
     * Replays the last saved settings before any network result arrives. A malformed saved JSON,
     * or a missing nested array or object that makes parseIntList or parseParams throw a
     * NullPointerException, is logged and the previous AdManager state is left unchanged.
     */
    public final void loadLocalConfig() {
        String localConfig = SharedPrefs.getString(ReportEventKey.CONFIG_JSON);
        Logger.warn(TAG, StringDecoder2.decode(new byte[]{}, "") + localConfig, true);
        if (!StringUtils.isBlank(localConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(localConfig);
                Logger.warn(TAG, StringDecoder2.decode(new byte[]{}, "") + jsonObject, true);
                applyConfig(jsonObject);
            } catch (JSONException e) {
                Logger.warn(TAG, e.getMessage(), true);
            } catch (NullPointerException e) {
                Logger.warn(TAG, e.getMessage(), true);
            }
        }
    }

    // Clears the download directory at most once every seven days
    public final void cleanExpiredCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = SharedPrefs.getLong(ReportEventKey.LAST_CLEAN_TIME, 0L);
        // 604800000 ms is 7 × 24 × 60 × 60 × 1000, which is seven days.
        if (currentTimeMillis - lastTime > 604800000L) {
            try {
                // On the first run lastTime is 0, so nothing is deleted and only the timestamp is
                // recorded; the first real cleanup comes at least seven days later.
                if (lastTime != 0 && context.getExternalCacheDir() != null && !StringUtils.isBlank(context.getExternalCacheDir().getAbsolutePath())) {
                    String path = context.getExternalCacheDir().getAbsolutePath() + DownloadCache.downloadDirSuffix;
                    File file = new File(path);
                    if (file.exists() && file.isDirectory())
                        deleteRecursively(file);
                }
            } catch (Exception e) {
                Logger.warn(Log.getStackTraceString(e), true);
            }
            SharedPrefs.putLong(ReportEventKey.LAST_CLEAN_TIME, currentTimeMillis);
        }
    }

    public String sign;

    public synchronized AdFactory getSession() {
        return session;
    }

    public SessionManager() {
    }

    /**
     * Decoded once at class load; PREF_NAME and PREF_FIELD name the preference file and field that
     * init reads and onSuccess writes.
     */
    public static final String PREF_KEY_STUB = StringDecoder2.decode(new byte[]{}, "");

    public static final String PREF_NAME = StringDecoder2.decode(new byte[]{}, "");

    public static final String PREF_FIELD = StringDecoder2.decode(new byte[]{}, "");

    public static final String TAG = SessionManager.class.getSimpleName();

    /**
     * Null until init passes its checks; a non-null value makes later init calls return at once.
     */
    public AdFactoryImpl session;

    public Context context;

    public String appId;

    public List<String> pendingKeys = new ArrayList();

    public String pathTag;

    public String primaryId;

    public String pageId;

    public AdApi tracker;

    public String configUrl;

    public Map<String, String> params;

    public Map<String, Map<String, String>> pageParams;

    public ads.api.callback.event.PageStore pageStore;

    public ads.api.callback.event.EventStore eventStore;

    public Map<String, Map<String, String>> cachedParams;

    public String installId;

    public String userKey;

    public int channelId;

    /**
     * 0 means unset: getSessionId returns null for it, and otherwise its decimal text, e.g. 42
     * gives "42".
     */
    public int sessionId;

    public int mode;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; reaching 0 triggers a
     * flush.
     */
    public int activeCount;

    /**
     * Starts true and becomes false after the first ten-minute flush from timeReceiver; it is
     * never set back to true here.
     */
    public boolean autoReport = true;

    /**
     * Opening a writable database makes the helper create or upgrade its schema under the decoded
     * name; the returned database is not kept.
     */
    public final void initDatabase(Context context) {
        String configName = StringDecoder2.decode(new byte[]{}, "");
        DatabaseHelper openHelper = new DatabaseHelper(context, configName);
        openHelper.getWritableDatabase();
    }

    /**
     * Depth-first: children are deleted before their parent, because File.delete fails on a
     * non-empty directory. When listFiles returns null, the directory delete is still tried.
     * Failed deletes are not reported.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return;
        }

        try {

            File[] files = fileOrDirectory.listFiles();

            if (files != null) {
                for (File child : files) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }

            fileOrDirectory.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUserKey() {
        return userKey;
    }

    /**
     * With the permission, the id comes from DeviceIdHelper. Without it, a random UUID is
     * generated once and saved under DEVICE_ID, so later calls return the same value.
     */
    public String resolveDeviceId(Context context) {
        String deviceId;
        if (PermissionUtil.hasPermission(context, StringDecoder2.decode(new byte[]{}, ""))) {
            deviceId = DeviceIdHelper.getDeviceId();
        } else {
            String stored = SharedPrefs.getString(ReportEventKey.DEVICE_ID);
            if (TextUtils.isEmpty(stored)) {
                deviceId = UUID.randomUUID().toString();
                SharedPrefs.putString(ReportEventKey.DEVICE_ID, deviceId);
            } else {
                deviceId = stored;
            }
        }
        return deviceId;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Stores the token and auto-report flag first, even when the config object is missing. Without
     * a config object, position platforms are cleared. Otherwise every position from 1 to the
     * AdType count gets the default list; per-position entries may replace it, an override object
     * replaces every position, and the result goes to AdManager together with the params map.
     */
    public final void applyConfig(JSONObject jsonObject) {

        String signTmp = jsonObject.optString(StringDecoder2.decode(new byte[]{}, ""));

        boolean autoReportTmp = jsonObject.optBoolean(StringDecoder2.decode(new byte[]{}, ""));

        SharedPrefs.putString(ReportEventKey.TOKEN, signTmp);
        SharedPrefs.putBoolean(ReportEventKey.AUTO_REPORT, autoReportTmp);

        if (!jsonObject.has(StringDecoder2.decode(new byte[]{}, ""))) {
            AdManager.getInstance().setPositionPlatforms(null);
            return;
        }

        JSONObject configObject = jsonObject.optJSONObject(StringDecoder2.decode(new byte[]{}, ""));

        if (configObject == null) {
            AdManager.getInstance().setPositionPlatforms(null);
            return;
        }

        boolean sessionFlag = configObject.optBoolean(StringDecoder2.decode(new byte[]{}, ""));

        SharedPrefs.putBoolean(ReportEventKey.SESSION_FLAG, sessionFlag);

        boolean eventFlag = configObject.optBoolean(StringDecoder2.decode(new byte[]{}, ""));

        SharedPrefs.putBoolean(ReportEventKey.EVENT_FLAG, eventFlag);

        List<Integer> platforms = parseIntList(configObject);

        Map passParamsMap = parseParams(configObject);
        Map<Integer, List<Integer>> positionPlatforms = new ConcurrentHashMap();

        // Every ad position starts with the default platform list
        for (int i = 1; i < AdType.values().length + 1; i++) {
            // Each position holds the same list object, so changing one entry's list changes them
            // all.
            positionPlatforms.put(i, platforms);
        }

        if (configObject.has(StringDecoder2.decode(new byte[]{}, ""))) {

            JSONArray positions = configObject.optJSONArray(StringDecoder2.decode(new byte[]{}, ""));
            if (positions != null && (positions.length() != 0)) {
                for (int i = 0; i < positions.length(); i++) {
                    JSONObject postObject = positions.optJSONObject(i);

                    // A missing index reads as 0, and zero or negative indexes are stored as keys
                    // too; only indexes past the AdType count are rejected.
                    int postIndex = postObject.optInt(StringDecoder2.decode(new byte[]{}, ""));

                    // break, not continue: with five AdType values, entries with indexes 2, 7 and
                    // 3 apply 2, stop at 7 and never reach 3.
                    if (postIndex >= AdType.values().length + 1) {
                        break;
                    }
                    JSONArray postPlatformArray = postObject.optJSONArray(StringDecoder2.decode(new byte[]{}, ""));

                    List postPlatforms = new ArrayList();

                    // An empty platform array gives that position an empty list, which is
                    // different from keeping the default list.
                    if (postPlatformArray.length() == 0) {
                        positionPlatforms.put(postIndex, new ArrayList());
                    } else {
                        for (int j = 0; j < postPlatformArray.length(); j++) {
                            postPlatforms.add(postPlatformArray.optInt(j));
                        }
                        positionPlatforms.put(postIndex, postPlatforms);
                    }

                    JSONObject postParamsJsonObject = postObject.optJSONObject(StringDecoder2.decode(new byte[]{}, ""));

                    if (postParamsJsonObject != null) {
                        // Each entry's params replace the whole map, so the last entry that has
                        // params decides the params for every position.
                        passParamsMap.clear();
                        passParamsMap = new Gson().fromJson(postParamsJsonObject.toString(), Map.class);
                    }
                }
            } else {
                // An empty positions array removes every position, including the defaults.
                positionPlatforms.clear();
            }
        }

        if (configObject.has(StringDecoder2.decode(new byte[]{}, ""))) {
            JSONObject overrideObject = configObject.optJSONObject(StringDecoder2.decode(new byte[]{}, ""));
            if (overrideObject != null) {

                // The override discards all per-position results and assigns one platform list and
                // one params map to every position.
                positionPlatforms.clear();

                List<Integer> overridePlatforms = parseIntList(overrideObject.optJSONObject(StringDecoder2.decode(new byte[]{}, "")));
                passParamsMap = parseParams(overrideObject.optJSONObject(StringDecoder2.decode(new byte[]{}, "")));
                for (int i = 1; i < AdType.values().length + 1; i++) {
                    positionPlatforms.put(i, overridePlatforms);
                }

            }
        }

        if (configObject.has(StringDecoder2.decode(new byte[]{}, ""))) {
            JSONObject tagMap = configObject.optJSONObject(StringDecoder2.decode(new byte[]{}, ""));
            AdManager.getInstance().setTagMap(new Gson().fromJson(tagMap.toString(), Map.class));
        }

        AdManager.getInstance().setPositionPlatforms(positionPlatforms);
        AdManager.getInstance().setConfigMap(passParamsMap);
    }

    public List<String> getPendingKeys() {
        return pendingKeys;
    }

    public ads.api.callback.event.PageStore getPageStore() {
        return pageStore;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Converts the nested object under the decoded key to a Map through Gson, which reads JSON
     * numbers as Double; a missing object throws a NullPointerException to the caller.
     */
    public final Map parseParams(JSONObject params) {
        JSONObject passParamsJsonObject = params.optJSONObject(StringDecoder2.decode(new byte[]{}, ""));
        Map passParamsMap = new Gson().fromJson(passParamsJsonObject.toString(), Map.class);
        return passParamsMap;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Fallback order: primaryId, then a non-blank userKey, then a decoded default.
     */
    public String getPrimaryId() {
        if (StringUtils.isBlank(primaryId)) {
            if (!StringUtils.isBlank(userKey)) {
                return userKey;
            }
            return StringDecoder2.decode(new byte[]{}, "");
        }
        return primaryId;
    }

    /**
     * optInt yields 0 for entries that are not numbers, so ["x", 3] becomes [0, 3]; a missing
     * array throws a NullPointerException.
     */
    public final List<Integer> parseIntList(JSONObject params) {
        JSONArray jsonArray = params.optJSONArray(StringDecoder2.decode(new byte[]{}, ""));
        List<Integer> intList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            intList.add(jsonArray.optInt(i));
        }
        return intList;
    }

    public Map<String, Map<String, String>> getPageParams() {
        return pageParams;
    }

    public ads.api.callback.event.EventStore getEventStore() {
        return eventStore;
    }

    public String getSessionId() {
        if (sessionId == 0) {
            return null;
        } else {
            return sessionId + "";
        }

    }

    /**
     * Returns the sign field, which only setSign assigns; init's sign argument goes to
     * AppConstants instead.
     */
    public String getToken() {
        return sign;
    }

    public int getChannelId() {
        return channelId;
    }


}
