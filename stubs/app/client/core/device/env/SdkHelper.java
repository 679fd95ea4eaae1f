// Stand-in for the device-environment SDK (app.client.core.device.env), which is not public: device checks handed on to AndroidUtilCode.
package app.client.core.device.env;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;

public class SdkHelper {

    public static void prepare() {
    }

    public static boolean isEmulator() {
        return DeviceUtils.isEmulator();
    }

    /** The stand-in answers on every device. */
    public static boolean isSupported(Context context) {
        return true;
    }
}
