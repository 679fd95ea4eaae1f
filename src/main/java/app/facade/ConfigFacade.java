package app.facade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.facade.callback.ResultCallback;

/**
 * The device identifiers that the ad SDK reports (the method names are those its callers use):
 * the device's Android id, brand, OS version and network operator.
 */
public class ConfigFacade {
    private static final ConfigFacade instance = new ConfigFacade();
    private Context context;

    public static ConfigFacade getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Hands the user key of this device (its Android id) to the callback.
     */
    public void setCallback(ResultCallback callback) {
        callback.onResult(getImei(context));
    }

    /**
     * The device id.
     */
    public String getNetworkType(Context context) {
        return getImei(context);
    }

    /**
     * The device brand.
     */
    public String getProcessName() {
        return Build.BRAND;
    }

    /**
     * The device's hardware id; apps cannot read the IMEI, so this is the build's fingerprint.
     */
    public String getOsVersion() {
        return Build.FINGERPRINT;
    }

    /**
     * The OS version.
     */
    public String getVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The network operator.
     */
    public String getChannel(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    /**
     * The Android id.
     */
    @SuppressLint("HardwareIds")
    public String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
