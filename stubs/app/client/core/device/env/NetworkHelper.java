// Stand-in for the device-environment SDK (app.client.core.device.env), which is not public: charging and roaming state from the platform.
package app.client.core.device.env;

import android.content.Context;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

public class NetworkHelper {
    private static final NetworkHelper wifiInfo = new NetworkHelper();

    public static NetworkHelper getWifiInfo() {
        return wifiInfo;
    }

    public boolean isCharging(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return batteryManager != null && batteryManager.isCharging();
    }

    public boolean isRoaming() {
        TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.isNetworkRoaming();
    }
}
