/*
 * Builds string constants at runtime: each getter takes a value from StringDecoder, Base64-decodes
 * it and turns the bytes into a String. getPrimaryKey joins four such pieces and each
 * getCombinedKey method joins two, in the order written. Nothing is cached, so every call decodes
 * again.
 */
package app.device;

import android.util.Base64;

import app.StringDecoder;

/**
 * 字符串集中管理（间接引用）
 */
public class EncodedStrings {

    public static String getPrimaryKey() {
        // Flag 2 is Base64.NO_WRAP; bytes become text in the platform default charset, which is
        // UTF-8 on Android. Malformed input makes Base64.decode throw IllegalArgumentException,
        // which is not caught and reaches the caller.
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2))
                + new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2))
                + new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2))
                + new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }

    public static String getSecondaryKey() {
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }

    public static String getTertiaryKey() {
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }

    public static String getQuaternaryKey() {
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }

    public static String getQuinaryKey() {
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }

    /**
     * The pieces are concatenated in order, so swapping them changes the result.
     */
    public static String getCombinedKeyA() {
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2))
                + new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }

    public static String getCombinedKeyB() {
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2))
                + new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }

    public static String getCombinedKeyC() {
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2))
                + new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }

    public static String getSingleKey() {
        return new String(Base64.decode(StringDecoder.decode(new byte[]{}, ""), 2));
    }
}
