// Stand-in for the device-environment SDK (app.client.core.device.env), which is not public: answers with the device's Android id.
package app.client.core.device.env;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdProvider {
    private static final DeviceIdProvider instance = new DeviceIdProvider();

    public static DeviceIdProvider getInstance() {
        return instance;
    }

    public boolean requestDeviceId(Context context, DeviceIdCallback callback) {
        callback.onResult(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return true;
    }
}
