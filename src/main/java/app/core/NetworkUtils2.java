/*
 * Classifies the current connection as Wi-Fi, a mobile generation or unknown, using system
 * services fetched lazily through AppContext. getNetworkType consults ConnectivityManager and
 * hands mobile networks to getMobileNetworkType. The first answer is cached in a static field and
 * returned from then on, so later network changes are not seen until cachedNetworkType is set back
 * to -1. AppContext must be set before either method runs.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.StringDecoder6;

/**
 *网络判定工具类
 */

public class NetworkUtils2 {

    /*-----------------    常量    -----------------*/
    public static final int NETWORK_UNKNOWN = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;

    /**
     * -1 marks the value as not yet computed; the NETWORK_ constants span 0 to 5, so the sentinel
     * cannot clash with a real answer.
     */
    public static int cachedNetworkType = -1;


    /*-----------------    变量  -----------------*/

    public static ConnectivityManager connectivityManager;
    public static TelephonyManager telephonyManager;

    /*-----------------   方法    -----------------*/

    public static void initConnectivityManager() {
        // The service is fetched once and reused. A null result leaves the field null, so the next
        // call tries again.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) AppContext.
                    getContext().getApplicationContext().getSystemService(StringDecoder6.decode(new byte[]{}, ""));
        }
    }

    public static void initTelephonyManager() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) AppContext.getContext().
                    getApplicationContext().getSystemService(StringDecoder6.decode(new byte[]{}, ""));
        }
    }

    public static int getMobileNetworkType() {
        // On Android R and later the telephony lookup is skipped unless PermissionUtil reports the
        // permission held, which gives NETWORK_UNKNOWN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !PermissionUtil.hasPermission(AppContext.getContext(), StringDecoder6.decode(new byte[]{}, ""))) {
            return NETWORK_UNKNOWN;
        }
        initTelephonyManager();
        if (telephonyManager == null) {
            return NETWORK_UNKNOWN;
        }
        // LTE maps to 4G and NR to 5G. HSPAP and EHRPD count as 3G and CDMA counts as 2G, while
        // types not listed, such as IWLAN or GSM, fall to NETWORK_UNKNOWN.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            default:
                return NETWORK_UNKNOWN;
        }
    }

    public static int getNetworkType() {
        if (cachedNetworkType != -1) {
            return cachedNetworkType;
        }
        int networkType = NETWORK_UNKNOWN;
        initConnectivityManager();
        // getActiveNetworkInfo returns null when no network is active; that case and a
        // disconnected network both leave NETWORK_UNKNOWN.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            int type = activeNetwork.getType();
            // Only TYPE_WIFI and TYPE_MOBILE are mapped, so ethernet, VPN and other types stay
            // NETWORK_UNKNOWN.
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    networkType = NETWORK_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    networkType = getMobileNetworkType();
                    break;
                default:
                    break;
            }
        }
        // The result is cached even when it is NETWORK_UNKNOWN, so a first call made while offline
        // keeps returning 0 afterwards.
        cachedNetworkType = networkType;
        return networkType;
    }
}
