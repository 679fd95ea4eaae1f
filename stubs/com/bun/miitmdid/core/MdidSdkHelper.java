// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device-id service that is not rebuilt: answers at once with the device's Android id as OAID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(true, () -> androidId == null ? "" : androidId);
        return 0;
    }
}
