/*
 * Holds shared status codes and message texts for ad loading. The text fields are filled once, at
 * class load, by calls to ByteStringDecoder.decode in the static block. The numeric codes are
 * plain mutable statics, except the final error code and message pairs. Tracker reads code10014
 * and textT when it reports progress.
 */
package app.ads.request;

import app.ByteStringDecoder;

public class AppConstants {
    /**
     * These fields are assigned only in the static block, which the JVM runs before any outside
     * code can read them, so callers see the decoded values rather than null.
     */
    public static String textW;
    public static String textX;
    public static String textY;
    public static String textZ;
    public static String textP;
    public static String textQ;
    public static String textR;
    public static String textS;
    public static String textT;
    public static String textU;
    public static String textV;
    /**
     * These codes are not final, so any code may reassign them at run time; each holds the number
     * in its name unless changed.
     */
    public static int code10008 = 10008;
    public static String textO;
    public static int code10009 = 10009;
    public static int code10012 = 10012;
    public static int code10013 = 10013;
    public static int code10014 = 10014;
    /**
     * Static initialisers run in textual order, so this field is decoded before the static block
     * below.
     */
    public static String textDefault = ByteStringDecoder.decode(new byte[]{}, "");
    public static int code10015 = 10015;
    public static int code10016 = 10016;
    public static int code10017 = 10017;
    public static int code10018 = 10018;
    public static int code10019 = 10019;
    public static int code10020 = 10020;
    public static int code10001 = 10001;
    public static int code10005 = 10005;

    // Error codes and messages of the ad loads.
    public static final int ERROR_CODE_EMPTY_PLACEMENT = 10021;
    /**
     * The final codes run consecutively from 10021 to 10032, each followed by its message. Because
     * they are compile-time constants they are inlined into callers, so changing one needs its
     * users recompiled.
     */
    public static final String ERROR_MSG_EMPTY_PLACEMENT = "no placement id";
    public static final int CODE_PARAM_ERROR = 10022;
    public static final String MSG_PARAM_ERROR = "invalid load parameters";
    public static final int CODE_TIMEOUT = 10023;
    public static final String MSG_TIMEOUT = " timed out";
    public static final int CODE_VIDEO_ERROR = 10024;
    public static final String MSG_VIDEO_ERROR = " video error";
    public static final int CODE_CONTEXT_LOST = 10025;
    public static final String MSG_CONTEXT_LOST = "context lost";
    public static final int CODE_NO_AD = 10026;
    public static final String MSG_NO_AD = "no ad";
    public static final int CODE_ALL_FILTERED = 10027;
    public static final String MSG_ALL_FILTERED = "all ads filtered";
    public static final int CODE_DEFAULT = 10028;
    public static final String MSG_DEFAULT = "";
    public static final int CODE_FLOW_CLOSED = 10029;
    public static final String MSG_FLOW_CLOSED = " flow closed";
    public static final int CODE_IMPRESSION_EXHAUSTED = 10030;
    public static final String MSG_IMPRESSION_EXHAUSTED = "impressions exhausted";
    public static final int CODE_NO_PLATFORM = 10031;
    public static final String MSG_NO_PLATFORM = " no platform left";
    public static final int CODE_REPORT_FAILED = 10032;
    public static final String MSG_REPORT_FAILED = "ad report failed";

    static {
        ByteStringDecoder.decode(new byte[]{}, "");
        ByteStringDecoder.decode(new byte[]{},
                "");
        ByteStringDecoder.decode(new byte[]{}, "");
        // An exception thrown by any decode call aborts class initialisation, and later uses of
        // the class then fail with NoClassDefFoundError.
        textO = ByteStringDecoder.decode(new byte[]{}, "");
        ByteStringDecoder.decode(new byte[]{}, "");
        ByteStringDecoder.decode(new byte[]{}, "");
        textP = ByteStringDecoder.decode(new byte[]{}, "");
        textQ = ByteStringDecoder.decode(new byte[]{}, "");
        ByteStringDecoder.decode(new byte[]{}, "");
        ByteStringDecoder.decode(new byte[]{}, "");
        textR = ByteStringDecoder.decode(new byte[]{}, "");
        textS = ByteStringDecoder.decode(new byte[]{}, "");
        textT = ByteStringDecoder.decode(new byte[]{},
                "");
        textU = ByteStringDecoder.decode(new byte[]{}, "");
        textV = ByteStringDecoder.decode(new byte[]{}, "");
        textW = ByteStringDecoder.decode(new byte[]{},
                "");
        textX = ByteStringDecoder.decode(new byte[]{}, "");
        textY = ByteStringDecoder.decode(new byte[]{}, "");
        textZ = ByteStringDecoder.decode(new byte[]{}, "");
    }
}
