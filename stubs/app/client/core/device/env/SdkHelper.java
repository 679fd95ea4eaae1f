// Stand-in for the device-environment SDK (app.client.core.device.env), which is not public: device checks handed on to AndroidUtilCode and the platform.
package app.client.core.device.env;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;

public class SdkHelper {
    private static boolean supported;

    /** Looks at the device once: the checks need its telephony (roaming) and network features. */
    public static void prepare() {
        PackageManager packageManager = Utils.getApp().getPackageManager();
        supported = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI);
    }

    public static boolean isEmulator() {
        return DeviceUtils.isEmulator();
    }

    /** Whether prepare found what the checks need on this device. */
    public static boolean isSupported(Context context) {
        return supported;
    }
}
