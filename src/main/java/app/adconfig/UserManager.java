/*
 * Holds the signed-in user's state for the app as a singleton: user info, alias and loading flags
 * live in a MainViewModel, and copies of user info and alias are saved to SPUtils preferences.
 * Construction reads a device id from the Widevine MediaDrm property (falling back to DeviceIds),
 * resolves a user agent, and after a one second timer reports a Base64 JSON bundle of device and
 * network flags through reportAlias. saveUserInfo also pushes the user id, a hashed key, a
 * birthday-derived number and gender to AdSdk and the JPush alias, and clears them all when given
 * null. Help codes fetched by downloadAndCache are stored in a disk cache keyed by grade and scene
 * id.
 */
package app.adconfig;

import android.app.Application;
import android.media.MediaDrm;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.jpush.android.api.JPushInterface;

import com.bellalor.reward.app.RewardApplication;
import com.google.gson.Gson;

import app.StringDecoder;

import app.api.ActivityService;
import app.api.ApiRegistry;
import app.api.ConfigService;
import app.api.model.PrizeHelpConfig;
import app.api.response.ApiResponse;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.client.core.device.env.DeviceIdCallback;
import app.client.core.device.env.DeviceIdProvider;
import app.client.core.device.env.NetworkHelper;
import app.client.core.device.env.SdkHelper;
import app.client.core.device.env.SystemInfo;
import app.viewmodel.MainViewModel;
import app.device.DeviceIds;
import app.core.Digest;

import ads.api.AdSdk;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class UserManager {

    /**
     * Holder-class singleton: INSTANCE is built when this class is first initialized, which
     * happens on the first getInstance call, and the JVM runs that initialization once.
     */
    public static class InstanceHolder {
        public static UserManager INSTANCE = new UserManager();

        public static UserManager getInstance() {
            return INSTANCE;
        }
    }

    public MainViewModel userViewModel;
    /**
     * Shared by the reporting timer and every BaseObserver created here, so all their
     * subscriptions end up in one container.
     */
    public CompositeDisposable disposables;
    /**
     * Set by collectDrmId, either to a hex digest of the DRM property or to the DeviceIds
     * fallback; it stays null if that method returns early, and getDeviceId then returns "".
     */
    public String deviceId;
    public String userAgent;
    /**
     * Common prefix of every cache key built by putCache and getCache.
     */
    public final String keyPrefix = StringDecoder.decode(new byte[]{}, "");
    public PrizeHelpConfig store;
    public ViewModelProvider viewModelProvider;

    /**
     * Order matters: disposables and userViewModel must exist before reportDeviceInfo, which adds
     * a timer disposable and later reads userViewModel in reportAlias. The application context
     * must also be a ViewModelStoreOwner, or the cast throws.
     */
    public UserManager() {
        disposables = new CompositeDisposable();
        this.viewModelProvider = new ViewModelProvider((ViewModelStoreOwner) RewardApplication.getContext(),
                createFactory((Application) RewardApplication.getContext()));

        this.userViewModel = viewModelProvider.get(MainViewModel.class);

        collectDrmId();
        initUserAgent();
        reportDeviceInfo();
    }

    public static UserManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * LiveData.setValue is only allowed on the main thread, so other threads use postValue, which
     * delivers later.
     */
    public void saveUserInfo(UserInfo userInfo) {
        if (ThreadUtils.isMainThread()) {
            userViewModel.current.setValue(userInfo);
        } else {
            userViewModel.current.postValue(userInfo);
        }

        // The JSON copy saved here is what loadUserInfo reads back; a null user removes it
        // instead.
        if (userInfo != null) {
            Gson mapper = new Gson();
            String jsonStr = mapper.toJson(userInfo);
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), jsonStr);
        } else {
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).remove(StringDecoder.decode(new byte[]{}, ""));
        }

        // Null means sign-out, so every AdSdk value set in the else branch is reset and the JPush
        // alias is deleted.
        if (userInfo == null) {
            AdSdk.setUserId(null);
            AdSdk.setAppKey(null);
            AdSdk.setCoppa(0);
            AdSdk.setIntegerConfig(0);
            JPushInterface.deleteAlias(RewardApplication.getContext(), 0);
        } else {
            AdSdk.setUserId(String.valueOf(userInfo.getUserId()));
            // The app key is the hex digest of another stored string and is set only when that
            // string is non-empty; otherwise AdSdk keeps its previous app key.
            String input = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""), null);
            if (!TextUtils.isEmpty(input)) {
                String r = Digest.hexDigest(input);
                AdSdk.setAppKey(r);
            }

            String birthday = userInfo.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                // Only the first piece of the split birthday is used: for a birthday whose first
                // piece is 1990, setCoppa receives 1990. A piece that is not an integer throws
                // inside the try and is only logged, leaving the previous value.
                String[] strings = birthday.split(StringDecoder.decode(new byte[]{}, ""));

                if (strings.length > 0) {
                    String year = strings[0];

                    try {

                        String coppaValue = year;
                        AdSdk.setCoppa(Integer.valueOf(coppaValue));
                    } catch (Exception e) {
                        LogUtils.e(Log.getStackTraceString(e));
                    }

                }
            }
            AdSdk.setIntegerConfig(userInfo.getGender());
            JPushInterface.setAlias(RewardApplication.getContext(), 0, String.valueOf(userInfo.getUserId()));
        }
    }

    public MainViewModel getUserViewModel() {
        return userViewModel;
    }

    /**
     * Returns "" when oaidLiveData holds no value, so callers never receive null.
     */
    public String getDeviceIdValue() {
        return userViewModel.oaidLiveData.getValue() == null ? "" : userViewModel.oaidLiveData.getValue();
    }

    /**
     * Read-then-write on pageSize with no locking; decrementRequestCount is its counterpart.
     */
    public void incrementRequestCount() {
        userViewModel.pageSize.set(userViewModel.pageSize.get() + 1);
    }

    /**
     * The key joins keyPrefix, grade, a separator and sceneId: grade 3 and sceneId "a1" give
     * keyPrefix + "3" + separator + "a1". getCache must build the same string to read it back.
     */
    public void putCache(int grade, String sceneId, byte[] data) {
        String key = keyPrefix + grade + StringDecoder.decode(new byte[]{}, "") + sceneId;
        CacheDiskStaticUtils.put(key, data);
    }

    public final ViewModelProvider.Factory createFactory(Application application) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }

    /**
     * Creating a WebView needs the main thread; any exception here, including that one, falls back
     * to buildUserAgent.
     */
    public final void initUserAgent() {
        try {
            WebView webView = new WebView(RewardApplication.getContext());
            webView.layout(0, 0, 0, 0);

            userAgent = webView.getSettings().getUserAgentString();
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
            userAgent = buildUserAgent();
        }
    }

    /**
     * On API 17 and newer it asks WebSettings for the default agent and falls back to a system
     * property if that throws; older versions go straight to the property.
     */
    public final String buildUserAgent() {
        String ua = null;

        int API = Build.VERSION.SDK_INT;
        if (API >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                ua = WebSettings.getDefaultUserAgent(RewardApplication.getContext());
            } catch (Exception e) {
                ua = System.getProperty(StringDecoder.decode(new byte[]{}, ""));
            }
        } else {
            ua = System.getProperty(StringDecoder.decode(new byte[]{}, ""));
        }

        // Keep printable ASCII as is and escape every other character
        StringBuffer newUserAgent = new StringBuffer();
        int length = ua.length();

        for (int index = 0; index < length; ++index) {
            char c = ua.charAt(index);
            // Characters 0x20 to 0x7E are copied unchanged. Any other character, such as 'é' with
            // code 233, is passed as the int 233 to the format pattern.
            if (c > '\u001f' && c < '\u007f') {
                newUserAgent.append(c);
            } else {
                newUserAgent.append(String.format(StringDecoder.decode(new byte[]{}, ""), (int) c));
            }
        }

        return newUserAgent.toString();
    }

    /**
     * Returns whatever CacheDiskStaticUtils holds for the key built exactly as in putCache.
     */
    public byte[] getCache(int grade, String sceneId) {
        String key = keyPrefix + grade + StringDecoder.decode(new byte[]{}, "") + sceneId;
        return CacheDiskStaticUtils.getBytes(key);
    }

    public String getAliasValue() {
        return userViewModel.subtitle.getValue();
    }

    /**
     * Lazily creates an empty PrizeHelpConfig on first use, so callers never see null unless
     * setStore is given null and then read directly from the field.
     */
    public PrizeHelpConfig getStore() {
        if (store == null) {
            store = new PrizeHelpConfig();
        }

        return store;
    }

    public String getUserAgent() {
        return userAgent != null ? userAgent : "";
    }

    public String getDeviceId() {
        return deviceId != null ? deviceId : "";
    }

    public void decrementRequestCount() {
        userViewModel.pageSize.set(userViewModel.pageSize.get() - 1);
    }

    /**
     * Gson returns null for an empty string, so with no saved user the current value becomes null.
     * setValue requires the main thread; calling from elsewhere throws and is only logged.
     */
    public void loadUserInfo() {
        String userStr = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""), "");

        try {
            Gson mapper = new Gson();
            UserInfo current = mapper.fromJson(userStr, UserInfo.class);

            userViewModel.current.setValue(current);
        } catch (Exception e) {
            LogUtils.d(Log.getStackTraceString(e));
        }
    }

    /**
     * The emitter never calls onNext or onComplete, so the observer below only ever acts in
     * onError; the work in subscribe sets the deviceId field as a side effect.
     */
    public final void collectDrmId() {
        Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Widevine DRM system UUID
                UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL,
                        0xA3C827DCD51D21EDL);
                MediaDrm mediaDrm = null;
                try {
                    String brand = DeviceUtils.getModel();
                    String modelName = DeviceUtils.getManufacturer();
                    // When both model and manufacturer match the listed pair the method returns
                    // early: no MediaDrm is opened and deviceId is left unset.
                    if (StringDecoder.decode(new byte[]{}, "").equals(brand)
                            && modelName.equals(StringDecoder.decode(new byte[]{}, "")))
                        return;

                    mediaDrm = new MediaDrm(WIDEVINE_UUID);
                    // The property bytes are turned into a String and then hex-digested, so the
                    // stored id is the digest rather than the raw bytes.
                    byte[] widevineId = mediaDrm.getPropertyByteArray(StringDecoder.decode(new byte[]{}, ""));
                    String deviceId = new String(widevineId);
                    String hash = Digest.hexDigest(deviceId);

                    UserManager.this.deviceId = hash;
                } catch (Exception e1) {
                    LogUtils.e(Log.getStackTraceString(e1));
                    final String combined = DeviceIds.getCombinedDeviceId(RewardApplication.getContext());
                    UserManager.this.deviceId = combined;
                } finally {
                    // MediaDrm.close was added in API 28; older releases free the object with
                    // release.
                    if (mediaDrm != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            mediaDrm.close();
                        } else {
                            mediaDrm.release();
                        }
                    }
                }
            }
        }).observeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(Log.getStackTraceString(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a Base64 help code for the grade, scene and template, decodes it to bytes and stores
     * it under the same grade and scene key that getCache reads. Failures and messages are
     * ignored, so nothing is cached on error.
     */
    public void downloadAndCache(int grade, String sceneId, String templateId) {
        ActivityService activityService = ApiRegistry.getApi(ActivityService.class);
        activityService.getHelpCode(String.valueOf(grade), sceneId, templateId, new BaseObserver<ApiResponse<String>>(disposables) {
            @Override
            public void onSuccess(ApiResponse<String> stringApiResponse) {
                String code = stringApiResponse.data;
                byte[] bytes = Base64.decode(code, Base64.DEFAULT);

                UserManager.getInstance().putCache(grade, sceneId, bytes);
            }

            @Override
            public void showMessage(String message) {
            }

            @Override
            public void onFailure(ApiResponse response) {
            }
        });
    }

    /**
     * Reports with empty content, so only the current alias is sent.
     */
    public void syncAlias() {
        reportAlias("");
    }

    /**
     * Sends nothing unless the preference checked here contains its key; otherwise it posts the
     * current subtitle value with the given content, and the result is ignored.
     */
    public void reportAlias(String content) {
        boolean dataCollectionEnabled = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).contains(StringDecoder.decode(new byte[]{}, ""));
        if (!dataCollectionEnabled) {
            return;
        } else {
            ConfigService configService = ApiRegistry.getApi(ConfigService.class);
            configService.reportDeviceInfo(userViewModel.subtitle.getValue(), content, new BaseObserver<ApiResponse<Boolean>>(disposables) {
                @Override
                public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                }

                @Override
                public void showMessage(String message) {

                }

                @Override
                public void onFailure(ApiResponse response) {
                }
            });
        }
    }


    /**
     * Both values go through postValue; when no delivery happens between the two posts, LiveData
     * dispatches only the last one.
     */
    public void refreshAliasTrigger() {
        // Post false, then true, so observers always see a change
        userViewModel.loading.postValue(false);
        userViewModel.loading.postValue(true);
    }

    /**
     * The server is told only when the new alias is non-empty and differs, ignoring case, from the
     * stored one; the stored copy is then replaced, or removed for null.
     */
    public void setAlias(String alias) {
        if (ThreadUtils.isMainThread()) {
            userViewModel.subtitle.setValue(alias);
        } else {
            userViewModel.subtitle.postValue(alias);
        }

        String ver = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).getString(StringDecoder.decode(new byte[]{}, ""));
        if (!TextUtils.isEmpty(alias)) {
            if (!alias.equalsIgnoreCase(ver)) {
                syncAlias();
            }
        }

        if (alias != null) {
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), alias);
        } else {
            SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).remove(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void refreshTrigger() {
        // Post false, then true, so observers always see a change
        userViewModel.hasError.postValue(false);
        userViewModel.hasError.postValue(true);
    }

    public void setStore(PrizeHelpConfig store) {
        this.store = store;
    }

    /**
     * Flags are read right away on the calling thread, while the device id arrives through a
     * callback whose timing is outside this method.
     */
    public final void reportDeviceInfo() {
        SdkHelper.prepare();
        final boolean wifiConnected = SystemInfo.getProvider().isWifiEnabled(RewardApplication.getContext(), null);
        final boolean mobileEnabled = SystemInfo.getProvider().isMobileEnabled(RewardApplication.getContext(), null);
        final boolean vpnOn = SystemInfo.getProvider().isVpnActive(null);
        final boolean proxySet = SystemInfo.getProvider().isProxySet(null);
        final boolean isEmulator = SdkHelper.isEmulator();
        final boolean isAvailableSdk = SdkHelper.isSupported(RewardApplication.getContext());
        final boolean wifiOn = NetworkHelper.getWifiInfo().isCharging(RewardApplication.getContext());
        final boolean roaming = NetworkHelper.getWifiInfo().isRoaming();
        final String net = SystemInfo.getProvider().getNetworkType();
        // One-element array so the anonymous callback can write a value that onNext later reads.
        final String[] deviceId = new String[1];
        final boolean result = DeviceIdProvider.getInstance().requestDeviceId(RewardApplication.getContext(), new DeviceIdCallback() {
            @Override
            public void onResult(String deviceIds) {
                deviceId[0] = deviceIds;
            }
        });

        // Collect the values after a one second delay so the device id callback can arrive
        final Map<String, Object> params = new HashMap<>();
        // The timer subscription goes into disposables, so clearing them before the second passes
        // stops the report. If the callback has not fired by then, deviceId[0] is still null.
        Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                UserManager.this.disposables.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                params.put(StringDecoder.decode(new byte[]{}, ""), deviceId[0]);
                params.put(StringDecoder.decode(new byte[]{}, ""), wifiConnected);
                params.put(StringDecoder.decode(new byte[]{}, ""), mobileEnabled);
                params.put(StringDecoder.decode(new byte[]{}, ""), vpnOn);
                params.put(StringDecoder.decode(new byte[]{}, ""), proxySet);
                params.put(StringDecoder.decode(new byte[]{}, ""), isEmulator);
                params.put(StringDecoder.decode(new byte[]{}, ""), isAvailableSdk);
                params.put(StringDecoder.decode(new byte[]{}, ""), wifiOn);
                params.put(StringDecoder.decode(new byte[]{}, ""), roaming);
                params.put(StringDecoder.decode(new byte[]{}, ""), net);
                params.put(StringDecoder.decode(new byte[]{}, ""), result);
                String content = GsonUtils.toJson(params);

                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the
                // reported value.
                String encoded = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
                UserManager.this.reportAlias(encoded);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
