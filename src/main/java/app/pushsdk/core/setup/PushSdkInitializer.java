package app.pushsdk.core.setup;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/** Brings the push SDK up when the application starts. */
public class PushSdkInitializer {

    public static void init(Application application) {
        JPushInterface.init(application);
    }
}
