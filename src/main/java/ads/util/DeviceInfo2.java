/*
 * Builds small JSON strings about the app, device, network, timing and location for ad requests,
 * and opens click targets. Each builder catches its own error, logs it and still returns the
 * fields put before the failure, so callers always get a JSON string, at worst an empty object.
 * Device fields come from DeviceInfo, the context from AppContext and the location from
 * LocationHelper.
 */
package ads.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import app.core.AppContext;
import app.core.LocationHelper;
import app.core.Logger;

/**
 * The app, device, network, statistics and targeting data that the ad requests carry (as JSON
 * text), and the device actions of an ad click.
 */
public class DeviceInfo2 {

    /**
     * A new random UUID on each call, in the standard 36-character text form.
     */
    public static String randomId() {
        return UUID.randomUUID().toString();
    }

    public static String getAppInfoJson() {
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();
        try {
            json.put("package", context.getPackageName());
            // The package entry is put first, so a failed version lookup still leaves the package
            // name in the result.
            json.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            Logger.warn(e.toString(), true);
        }
        return json.toString();
    }

    public static String getDeviceJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("device_id", DeviceInfo.getDeviceId());
            json.put("brand", DeviceInfo.getDeviceBrand());
            json.put("os", DeviceInfo.getDeviceOs());
            json.put("android_id", DeviceInfo.getAndroidId());
            json.put("large_screen", DeviceInfo.isLargeScreen());
        } catch (JSONException e) {
            Logger.warn(e.toString(), true);
        }
        return json.toString();
    }

    public static String getNetworkJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("operator", DeviceInfo.getOperator());
            // Uses the global app context, so no caller context is needed.
            json.put("wifi", isWifiConnected(AppContext.getContext()));
        } catch (JSONException e) {
            Logger.warn(e.toString(), true);
        }
        return json.toString();
    }

    public static String getStatsJson(boolean sdkInit) {
        JSONObject json = new JSONObject();
        try {
            json.put("sdk_init", sdkInit);
            // Milliseconds since the epoch at the moment the JSON is built, so two calls give
            // different values.
            json.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            Logger.warn(e.toString(), true);
        }
        return json.toString();
    }

    public static String getAdTargetingJson() {
        JSONObject json = new JSONObject();
        Location location = LocationHelper.getInstance().getLocation();
        try {
            // With no known location both coordinates are left out and the result is an empty
            // object.
            if (location != null) {
                json.put("lat", location.getLatitude());
                json.put("lng", location.getLongitude());
            }
        } catch (JSONException e) {
            Logger.warn(e.toString(), true);
        }
        return json.toString();
    }

    /**
     * Opens a deep link or web address with the app that handles it.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app handles the link, the failure is caught and logged instead of reaching
            // the caller.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.warn(e.toString(), true);
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network gives false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected Wi-Fi network counts; mobile data or a Wi-Fi network still connecting
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
