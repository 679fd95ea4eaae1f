// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: initialises at once and hands out an ad loader with no real content.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static boolean initSuccess;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
