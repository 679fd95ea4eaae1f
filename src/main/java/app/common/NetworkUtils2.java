/*
 * Reports whether the active network is connected, and writes error-level log lines with a decoded
 * prefix.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import g.StringDecoder;
import com.blankj.utilcode.util.LogUtils;

public class NetworkUtils2 {

    static {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, ""));
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // makes the offline case return false instead of throwing.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public static void logMessage(String message, Context context) {
        LogUtils.e(StringDecoder.decode(new byte[]{}, "") + message);
    }
}
