// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: the SDK's version.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
