package app.base.util;

import ads.util.RequestParams;

import com.blankj.utilcode.util.AppUtils;

/**
 * Settings of the ad SDK: the ad server's base URL (from the init config), the app's version name,
 * the download folder and the keys of the SDK's preferences.
 */
public class AppConstants {
    public static String BASE_URL;
    public static final String APP_VERSION = AppUtils.getAppVersionName();
    public static final String DOWNLOAD_DIR = "ad_download";

    /**
     * The app key that the ad requests carry.
     */
    public static void setAppKey(String appKey) {
        RequestParams.appKey = appKey;
    }

    public static class ReportEventKey {
        public static final String AUTO_REPORT = "ad_auto_report";
        public static final String CACHED_ADS = "ad_cached_ads";
        public static final String CACHED_PARAMS = "ad_cached_params";
        public static final String CONFIG_JSON = "ad_config_json";
        public static final String DEFAULT_APP_ID = "ad_default_app_id";
        public static final String DEVICE_ID = "ad_device_id";
        public static final String DEVICE_INFO = "ad_device_info";
        public static final String EVENT_FLAG = "ad_event_flag";
        public static final String INSTALL_ID = "ad_install_id";
        public static final String LAST_CLEAN_TIME = "ad_last_clean_time";
        public static final String SESSION_FLAG = "ad_session_flag";
        public static final String TOKEN = "ad_token";
        public static final String VERSION_NAME = "ad_version_name";
        public static final String FILTER_SWITCH = "ad_filter_switch";
        public static final String REPORT_FILTER_SWITCH = "ad_report_filter_switch";
    }
}
