// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the SDK's version.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
