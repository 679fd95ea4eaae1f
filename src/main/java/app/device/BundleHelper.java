/*
 * Sets a Context's class loader on a saved-state Bundle, but only on API level 29, through one
 * shared instance reached by the static getInstance.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * 仅在 Android 10 (API 29) 上，为传入的 Bundle 设置 Context 的 ClassLoader
 *
 */
public class BundleHelper {

    public BundleHelper() {
    }

    public static class InstanceHolder {
        public static final BundleHelper INSTANCE = new BundleHelper();

        public static BundleHelper getInstance() {
            return INSTANCE;
        }
    }

    public static final BundleHelper getInstance() {
        return InstanceHolder.getInstance();
    }


    public final boolean isAndroid10() {
        return Build.VERSION.SDK_INT == 29;
    }

    /**
     * Does nothing if either argument is null or the device reports any API level other than 29.
     */
    public void fixClassLoader(Context context, Bundle savedInstanceState) {
        if (null != savedInstanceState && isAndroid10() && null != context) {
            savedInstanceState.setClassLoader(context.getClassLoader());

        }
    }

}
