/*
 * Collects several device identifiers and hashes their concatenation into one uppercase hex
 * string. Each getter catches its own exceptions and returns an empty string, so
 * getCombinedDeviceId can skip whatever is missing. It appends the non-empty parts, each followed
 * by a decoded separator, digests the text with digestBytes and hex-encodes it with toHexString.
 * When nothing was collected, or the digest is empty, it returns an empty string.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import app.StringDecoder;

public class DeviceIds {


    /**
     * Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff"; a one-digit result
     * such as "a" for 10 first gets the decoded prefix appended. The final text is uppercased with
     * Locale.CHINA.
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * 设备标识-AndroidID
     */
    public static String getSecureAndroidId(Context mContext) {
        try {
            // The setting name comes from StringDecoder; getString can return null, which
            // getCombinedDeviceId checks for.
            return Settings.Secure.getString(mContext.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取设备ID
     */
    public static String getTelephonyDeviceId(Context mContext) {
        try {
            // A null service, a failed cast or a SecurityException from getDeviceId when the
            // phone-state permission is missing all end in the catch, so the result is "".
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备标识-设备序列号SERIAL
     *
     * @return 设备序列号
     */
    public static String getSerialNumber() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备标识-由设备信息生成的UUID串码
     *
     * @return UUID串码
     */
    public static String getBuildUuid() {
        try {
            // Each Build field contributes one digit, its length mod 10; e.g. BRAND "google" has
            // length 6 and adds "6". The string's hashCode and SERIAL's hashCode, both ints
            // widened to long, become the UUID's high and low 64 bits.
            String m_szDevIDShort = StringDecoder.decode(new byte[]{}, "") +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.SERIAL.length() % 10;
            return new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成MessageDigest对象，调用reset清除摘要内容，
     * 再通过update添加数据，最后调用digest生成摘要（Hash）值。
     *
     * @param m 待摘要的字符串
     * @return 摘要字节，失败时返回空数组
     */
    public static byte[] digestBytes(String m) {
        try {
            // The algorithm name and charset are decoded at runtime; an unknown algorithm, an
            // unsupported charset or a null m all return an empty array, which toHexString turns
            // into "".
            MessageDigest mdInst = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            mdInst.reset();
            mdInst.update(m.getBytes(StringDecoder.decode(new byte[]{}, "")));
            return mdInst.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    /**
     * 拼接设备ID、AndroidID、序列号与UUID串码后取摘要
     *
     * @param context
     * @return 获取设备唯一标识
     */
    public static String getCombinedDeviceId(Context context) {
        StringBuilder stringBuffer = new StringBuilder();
        String SERIALno = null;
        String m_szDevIDShort = null;
        String m_szImei = null;
        String m_szAndroidID = null;
        m_szImei = getTelephonyDeviceId(context);
        m_szAndroidID = getSecureAndroidId(context);
        SERIALno = getSerialNumber();
        // The UUID text has a decoded substring removed before it is appended.
        m_szDevIDShort = getBuildUuid().replace(StringDecoder.decode(new byte[]{}, ""), "");
        // A part is appended only when it is non-null and non-empty, so a missing identifier
        // leaves no separator behind it.
        if (null != m_szImei && m_szImei.length() > 0) {
            stringBuffer.append(m_szImei).append(StringDecoder.decode(new byte[]{}, ""));
        }
        if (null != m_szAndroidID && m_szAndroidID.length() > 0) {
            stringBuffer.append(m_szAndroidID).append(StringDecoder.decode(new byte[]{}, ""));
        }
        if (null != SERIALno && SERIALno.length() > 0) {
            stringBuffer.append(SERIALno).append(StringDecoder.decode(new byte[]{}, ""));
        }
        if (null != m_szDevIDShort && m_szDevIDShort.length() > 0) {
            stringBuffer.append(m_szDevIDShort);
        }
        String uuid = "";
        // With all four parts empty, nothing is hashed and "" is returned; an empty digest also
        // gives "", which the length check sends to the same result.
        if (stringBuffer.length() > 0) {
            try {
                uuid = toHexString(digestBytes(stringBuffer.toString()));
                if (null != uuid && uuid.length() > 0) {
                    return uuid;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
