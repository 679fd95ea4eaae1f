package app.ads.request;

import app.ByteStringDecoder;

public class AppConstants {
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
    public static int code10008 = 10008;
    public static String textO;
    public static int code10009 = 10009;
    public static int code10012 = 10012;
    public static int code10013 = 10013;
    public static int code10014 = 10014;
    public static String textDefault = ByteStringDecoder.decode(new byte[]{}, "");
    public static int code10015 = 10015;
    public static int code10016 = 10016;
    public static int code10017 = 10017;
    public static int code10018 = 10018;
    public static int code10019 = 10019;
    public static int code10020 = 10020;
    public static int code10001 = 10001;
    public static int code10005 = 10005;

    static {
        ByteStringDecoder.decode(new byte[]{}, "");
        ByteStringDecoder.decode(new byte[]{},
                "");
        ByteStringDecoder.decode(new byte[]{}, "");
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
