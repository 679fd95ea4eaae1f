/*
 * Static facade over the SessionManager singleton. init stores the base URL and starts the
 * session, the small setters forward single values into it, and createAdLoader takes its factory
 * from the session.
 */
package ads.api;

import android.content.Context;

import ads.api.callback.InitCallback;
import ads.api.config.SdkConfig;
import app.base.util.AppConstants;

public class AdSdk {

    /**
     * 创建AdLoader实例
     */
    public static AdLoader createAdLoader(Context context) {
        return getAdFactory().createAdLoader(context);
    }

    /**
     * Returns the device id that SessionManager resolves for the given context.
     */
    public static String getSdkVersion(Context context) {
        return SessionManager.getInstance().resolveDeviceId(context);
    }

    /**
     * BASE_URL is assigned before SessionManager.init runs, so any read of it during init already
     * sees the configured value.
     */
    public static void init(Context context, SdkConfig sdkConfig, InitCallback initCallback) {
        AppConstants.BASE_URL = sdkConfig.getBaseUrl();
        // the config names no platform app ids and no enabled flag
        SessionManager.getInstance().init(context, sdkConfig.getAppKey(), sdkConfig.getSecret(), null, null, null, null, null, null, null, initCallback);
    }

    public static void setIntegerConfig(Integer config) {
        SessionManager.getInstance().setMode(config);
    }

    public static void setUserId(String config) {
        SessionManager.getInstance().setAppId(config);
    }

    public static void setCustomData(String config) {
        SessionManager.getInstance().setConfigUrl(config);
    }

    public static void setAppKey(String config) {
        SessionManager.getInstance().setSign(config);
    }

    public static void setCoppa(int config) {
        SessionManager.getInstance().setChannelId(config);
    }

    public static AdFactory getAdFactory() {
        return SessionManager.getInstance().getSession();
    }
}
