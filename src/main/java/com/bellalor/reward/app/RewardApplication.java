/*
 * Application subclass that holds the process-wide `Context` and `ViewModelStore` and runs the
 * app's start-up sequence. `attachBaseContext` picks the key mode used by `qwe` from the current
 * call stack, then on Android P and later gives each non-default process its own WebView data
 * directory and clears a leftover lock file. `onCreate` publishes `appContext` and `initState`
 * before anything else, configures libraries in every process, and does the remaining setup only
 * in the main process. Third-party SDKs start only once the stored privacy-agreement flag is true.
 * RxJava subscriptions from the hourly config refresh are collected in the static `dataStore`,
 * which `onTerminate` disposes.
 */
package com.bellalor.reward.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import ads.api.AdFactory;
import ads.api.AdSdk;
import ads.api.callback.InitCallback;
import ads.api.config.SdkConfig;
import app.api.ApiRegistry;
import app.api.UserService;
import app.model.AppConfig;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.adconfig.AppConfigManager;
import app.adconfig.UserManager;
import app.setup.LibraryConfigurator;
import app.setup.ServiceRegistrar;
import app.device.AppLifecycleTracker;
import app.device.OaidHelper;
import app.device.ScaledTextStyle;
import app.pushsdk.core.setup.PushSdkInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.TimeUnit;

public class RewardApplication extends Application implements ViewModelStoreOwner {

    /**
     * Both getters below return this same instance; once it is disposed, any disposable added
     * afterwards is disposed immediately.
     */
    public static CompositeDisposable dataStore = new CompositeDisposable();
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Stays 0 until `onCreate` sets it to 1; `qwe` reads it.
     */
    public static int initState = 0;
    /**
     * False by default; `attachBaseContext` sets it to true when the split stack text has more
     * than two pieces.
     */
    public static boolean useKeyIndex = false;
    /**
     * Created in `onCreate`, so `getViewModelStore()` returns null before that.
     */
    public ViewModelStore viewModelStore;
    public static CompositeDisposable getSharedDataStore(){
        return dataStore;
    }
    public static CompositeDisposable getDataStore(){
        return dataStore;
    }

    public static Context getContext(){
        return appContext;
    }

    /**
     * Creates an empty file only when `re` is true and the file is missing. Callers pass the
     * result of `delete()`, so the file is recreated only after a successful delete; any exception
     * is logged, not rethrown.
     */
    public static void createFileIfNeeded(File file,boolean re){
        try{
            if (re){
                if (!file.exists()){
                    file.createNewFile();
                }
            }
        }catch (Exception e){
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    public static void setupProcessDataDir(Context context){
        // `Application.getProcessName()` and `WebView.setDataDirectorySuffix` exist only from API
        // 28 (P), so older devices skip the whole step.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName;
        try {
            String processDataSuffix = "";
            processName = Application.getProcessName();

            String defaultProcessName = context.getPackageName();
            // The default process keeps an empty suffix and the shared WebView directory; any
            // other process uses its own name, or the package name if that name is empty.
            boolean isDefaultProcess = TextUtils.equals(defaultProcessName,processName);
            if (!isDefaultProcess){
                if (TextUtils.isEmpty(processName)){
                    processName = context.getPackageName();
                }
                // From P, WebView refuses to share one data directory between processes, and the
                // suffix must be set before the process creates any WebView; this is why it runs
                // from `attachBaseContext`.
                WebView.setDataDirectorySuffix(processName);
                processDataSuffix += processName;
            }
            // Runs for the default process too, with the empty suffix.
            clearWebViewLock(context,processDataSuffix);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // XOR-decodes the bytes in place; the key mode depends on useKeyIndex.
    @Keep
    public static String qwe(byte[]data,String key){
        if (initState == 0){
            qwe(data,key);
        }
        // The decoded bytes are written back into `data`, so the caller's array is changed.
        int _dt_len = data.length;
        int _key_len = key.length();
        int m = 0;
        if (useKeyIndex){
            for (int i = 0; i < _dt_len; i++) {
                // With a 3-character key, bytes 0, 3 and 6 are XORed with character 0, and bytes 1
                // and 4 with character 1.
                m = data[i] ^ key.charAt(i % _key_len);
                data[i] = (byte) (m);
            }
        }else{
            for (int i = 0; i < _dt_len; i++) {
                // Every byte is XORed with the first key character only.
                m = data[i] ^ key.charAt(0);
                data[i] = (byte) (m);
            }
        }
        // Converted with the platform default charset.
        return new String(data);
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void clearWebViewLock(Context context,String processDataSuffix){
        String lockFolderName = "";
        String dataDir2 = context.getDataDir().getAbsolutePath();
        String lockFilePath = dataDir2 + "" + processDataSuffix + lockFolderName;
        File lockFile = new File(lockFilePath);
        if (lockFile.exists()){
            FileLock lock = null;
            RandomAccessFile _raf = null;
            FileChannel _chan = null;
            try {
                _raf = new RandomAccessFile(lockFile,"");
                _chan = _raf.getChannel();
                lock = _chan.tryLock();
                if (lock != null){
                    lock.close();
                }else{
                    createFileIfNeeded(lockFile,lockFile.delete());
                }
            }catch (Exception ex){
                ex.printStackTrace();
                // Deletion is attempted only if the file still exists; otherwise
                // `createFileIfNeeded` receives false and does nothing.
                createFileIfNeeded(lockFile,lockFile.exists() ? lockFile.delete() : false);
            }
        }
    }

    /**
     * Builds the ad SDK configuration and initialises it with `appContext`; the two callbacks only
     * log the outcome.
     */
    public static void initAdSdk() {
        SdkConfig.Builder builder = new SdkConfig.Builder();
        builder.setAppKey("");
        builder.setBaseUrl("https://ad-service.example");
        builder.setChannel("");
        builder.setSecret("");
        builder.setExtra("");

        SdkConfig config = builder.build();
        AdSdk.init(getContext(), config, new InitCallback() {
            @Override
            public void onError(String msg) {
                LogUtils.e(app.StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onSuccess(AdFactory factory) {
                LogUtils.i(app.StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }


    /**
     * `interval(0, 1, HOURS)` emits its first tick immediately and then one per hour, delivered on
     * the main thread. Each tick requests the app config and applies the returned data. Errors and
     * failures are ignored. Each call starts another independent timer.
     */
    public static void startHourlyRefresh() {
        Observable.interval(0, 1, TimeUnit.HOURS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the shared store lets `onTerminate` stop the
                        // timer.
                        getSharedDataStore().add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The request's own disposable is also registered in the shared store
                        // through the `BaseObserver` constructor argument.
                        ApiRegistry.getApi(UserService.class).loadConfig(new BaseObserver<ApiResponse<AppConfig>>(getSharedDataStore()) {
                            @Override
                            public void onSuccess(ApiResponse<AppConfig> appConfigApiResponse) {
                                AppConfigManager.getInstance().applyConfig(appConfigApiResponse.data);
                            }

                            public void onError(String msg) {
                            }

                            @Override
                            public void onFailure(ApiResponse response) {
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void initUmengAnalytics() {
        // `preInit` must come before `init`; page views are collected automatically and SDK
        // logging is off.
        UMConfigure.preInit(getContext(), "", "Umeng");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(getContext(), "", "Umeng"
                , UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void initDeviceId() {
        // The OAID arrives asynchronously through the callback.
        OaidHelper helper = new OaidHelper(new OaidHelper.OaidCallback() {
            @Override
            public void onOaidResult(@NonNull String oaid) {
                // `postValue` allows the callback to run off the main thread; observers receive
                // the value on the main thread.
                UserManager.getInstance().getUserViewModel().oaidLiveData.postValue(oaid);
            }
        });

        helper.fetchOaid(getContext());

    }


    public static void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getContext());
        String v = JPushInterface.getRegistrationID(getContext());
        // The push registration ID read straight after `init` becomes the user's alias.
        UserManager.getInstance().setAlias(v);
        LogUtils.i("regis id:" + v);
        NotificationManager nm = (NotificationManager) getContext().getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app currently shows.
        nm.cancelAll();
    }

    public static void initJShare() {
        // Debug mode is switched off both before and after `init`.
        JShareInterface.setDebugMode(false);
        PlatformConfig platformConfig = new PlatformConfig()
                .setWechat("", "")
                .setQQ("", "");
        JShareInterface.init(getContext(), platformConfig);
        JShareInterface.setDebugMode(false);

    }

    /**
     * Loads stored user info first, then starts the device ID lookup, push, share, analytics and
     * ads, and finally the hourly config refresh. `onCreate` calls this only when the privacy flag
     * is set.
     */
    public static void initSdks() {
        UserManager.getInstance().loadUserInfo();
        initDeviceId();
        initJPush();
        initJShare();
        initUmengAnalytics();
        initAdSdk();
        startHourlyRefresh();
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Throwing and catching at once is the way the current call stack is captured as text,
            // so the catch block always runs.
            throw new RuntimeException("");
        } catch (Exception e) {
            // Inspects the current stack trace to choose the key mode used by qwe.
            String stack = Log.getStackTraceString(e);
            // The key mode can switch to per-index only when the stack text lacks the first
            // decoded marker and splitting on the second marker yields more than two pieces.
            if (!stack.contains(new String(Base64.decode("", Base64.NO_WRAP)))) {
                String[] relateData = stack.split(new String(Base64.decode("", Base64.NO_WRAP)));
                if (relateData.length > 2) {
                    useKeyIndex = true;
                }
            }
            // Because the catch always runs, the WebView directory setup happens on every start,
            // before `onCreate`.
            setupProcessDataDir(base);
        }
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that static helpers and `qwe` see the context and the
        // initialised state.
        appContext = this;
        viewModelStore = new ViewModelStore();
        initState = 1;
        // Runs in every process; everything inside the following check runs only in the main
        // process.
        LibraryConfigurator.configure();
        if (ProcessUtils.isMainProcess()) {
            Utils.init(this);
            ServiceRegistrar.registerServices(this);
            PushSdkInitializer.init(this);
            AppConfigManager.getInstance().loadConfig();
            ToastUtils.init(this, new ScaledTextStyle(this));
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            new AppLifecycleTracker().register(this);
            // A missing key reads as false, so the SDKs stay off until the agreement has been
            // stored.
            if (SPUtils.getInstance("REWARD_INFO_SHAREPREFENCE_NAME").getBoolean("IS_AGREE_PRIVATE_V3")) {
                initSdks();
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops the hourly timer and any pending config requests registered in the shared store.
        dataStore.dispose();
    }

}
