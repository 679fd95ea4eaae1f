package com.bellalor.reward.app;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The program's own application, started with its server setting pointed at this machine: the base address
 * that ApiClient reads (and the developer page writes) under its hidden preference names, which are "" here.
 */
public class TestRewardApplication extends RewardApplication {
    public static final MockWebServer server = new MockWebServer();

    @Override
    public void onCreate() {
        // each test starts the program anew in the same class loader: onTerminate of the last one disposed this
        dataStore = new CompositeDisposable();
        Utils.init(this);
        SPUtils.getInstance("").put("", server.url("/").toString());
        super.onCreate();
    }
}
