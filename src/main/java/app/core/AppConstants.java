package app.core;

/** Constants of the ad SDK's support code. */
public class AppConstants {

    /** Name of the preferences file that SharedPrefs reads and writes. */
    public static final String PREFS_NAME = "ad_sdk_prefs";

    public static class ReportEventKey {
        /** The device uid that the developer page shows and resets. */
        public static final String DEVICE_UID = "device_uid";
    }
}
