/*
 * Builds request URLs and parameter maps for server calls. buildUrl prefixes a path with the fixed
 * base URL, while buildUrlWithToken prefixes it with a value read from SharedPrefs.
 * fillCommonParams adds app ids according to settings flags, then version, key, channel, a
 * timestamp and a payload from buildEncodedParams. That payload is five JSON sections from
 * DeviceInfo2, each URL-encoded, gathered by Gson into one JSON object, passed through
 * decryptPayload, which returns CryptoUtil.encryptString's result, and URL-encoded once more.
 */
package ads.util;

import app.ByteStringDecoder;
import app.ad.manager.settings.SettingsManager;
import app.base.util.AppConstants;
import app.core.Logger;
import app.core.SharedPrefs;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class RequestParams {
    /**
     * appChannel and appKey are mutable statics read on each fillCommonParams call, so values
     * assigned later show up in later requests.
     */
    public static String appChannel = ByteStringDecoder.decode(new byte[]{}, "");
    public static String appKey = ByteStringDecoder.decode(new byte[]{}, "");

    public RequestParams() {
    }

    public static String buildUrl(String str) {
        Logger.debug(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + AppConstants.BASE_URL + str, true);
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.BASE_URL);
        sb.append(str);
        return sb.toString();
    }

    public static String buildEncodedParams(boolean statsFlag) {
        // Gson serializes this map as one JSON object mapping each section key to its URL-encoded
        // JSON string.
        HashMap hashMap = new HashMap();
        try {
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), URLEncoder.encode(DeviceInfo2.getAppInfoJson(), ByteStringDecoder.decode(new byte[]{}, "")));
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), URLEncoder.encode(DeviceInfo2.getDeviceJson(), ByteStringDecoder.decode(new byte[]{}, "")));
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), URLEncoder.encode(DeviceInfo2.getNetworkJson(), ByteStringDecoder.decode(new byte[]{}, "")));
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), URLEncoder.encode(DeviceInfo2.getStatsJson(statsFlag), ByteStringDecoder.decode(new byte[]{}, "")));
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), URLEncoder.encode(DeviceInfo2.getAdTargetingJson(), ByteStringDecoder.decode(new byte[]{}, "")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decryptPayload(new Gson().toJson(hashMap));
    }

    public static HashMap<String, Object> addCommonParams(HashMap<String, Object> hashMap) {
        // Same as fillCommonParams with statsFlag false, which is passed on to
        // DeviceInfo2.getStatsJson.
        return fillCommonParams(hashMap, false);
    }

    /**
     * The given map is filled in place and the same instance is returned; an existing entry under
     * one of these keys is overwritten.
     */
    public static HashMap<String, Object> fillCommonParams(HashMap<String, Object> hashMap, boolean statsFlag) {
        try {
            // Each settings flag guards its own id entry independently, so any combination of the
            // four ids can appear.
            if (SettingsManager.getInstance().getSettings().isAdEnabled()) {
                hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), SettingsManager.getInstance().getSettings().getKsAppId());
            }
            if (SettingsManager.getInstance().getSettings().isCacheEnabled()) {
                hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), SettingsManager.getInstance().getSettings().getAdxAppId());
            }
            if (SettingsManager.getInstance().getSettings().isTestModeEnabled()) {
                hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), SettingsManager.getInstance().getSettings().getInMobiAppId());
            }
            if (SettingsManager.getInstance().getSettings().isInitialized()) {
                hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), SettingsManager.getInstance().getSettings().getDefaultAppId());
            }
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), AppConstants.APP_VERSION);
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), appKey);
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), appChannel);
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), String.valueOf(System.currentTimeMillis()));
            // The encrypted payload is URL-encoded again here, on top of the encoding each section
            // got inside buildEncodedParams.
            hashMap.put(ByteStringDecoder.decode(new byte[]{}, ""), URLEncoder.encode(buildEncodedParams(statsFlag), ByteStringDecoder.decode(new byte[]{}, "")));
        } catch (Exception e) {
        }
        // Any exception above stops the filling silently; entries added before it remain in the
        // returned map.
        return hashMap;
    }

    public static String buildUrlWithToken(String str) {
        // Falls back to BASE_URL when no value is stored under the key; trim strips surrounding
        // whitespace from a stored value.
        String trim = SharedPrefs.getString(AppConstants.ReportEventKey.TOKEN, AppConstants.BASE_URL).trim();
        Logger.debug(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + trim + str, true);
        StringBuilder sb = new StringBuilder();
        sb.append(trim);
        sb.append(str);
        return sb.toString();
    }

    public static String decryptPayload(String str) {
        // Stays the empty string if encryption throws, so callers then get "" as the payload.
        String encryptString = "";
        try {
            encryptString = CryptoUtil.encryptString(str, CryptoUtil.getIvString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptString;
    }
}
