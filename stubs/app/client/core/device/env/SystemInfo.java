// Stand-in for the device-environment SDK (app.client.core.device.env), which is not public: network state handed on to AndroidUtilCode.
package app.client.core.device.env;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

public class SystemInfo {
    private static final SystemInfo provider = new SystemInfo();

    public static SystemInfo getProvider() {
        return provider;
    }

    public boolean isWifiEnabled(Context context, Object options) {
        return NetworkUtils.getWifiEnabled();
    }

    public boolean isMobileEnabled(Context context, Object options) {
        return NetworkUtils.getMobileDataEnabled();
    }

    public boolean isVpnActive(Object options) {
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpn = manager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnectedOrConnecting();
    }

    public boolean isProxySet(Object options) {
        return NetworkUtils.isBehindProxy();
    }

    public String getNetworkType() {
        return NetworkUtils.getNetworkType().name();
    }
}
