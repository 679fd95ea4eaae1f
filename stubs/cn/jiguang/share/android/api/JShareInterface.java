// Stand-in for the JShare SDK (cn.jiguang.share), a sharing service that is not rebuilt: each share is answered with onComplete.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class JShareInterface {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context, PlatformConfig config) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        handler.post(() -> listener.onComplete(new Platform(platformName), 0, new HashMap<>()));
    }
}
