// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the SDK's version.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
