/*
 * Records the current connection kind in the static `NetworkUtils2.cachedNetworkType` whenever a
 * matching broadcast carrying a `NetworkInfo` extra arrives, so other code can read the last known
 * type without asking the system again.
 */
package com.bellalor.modulebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ByteStringDecoder;
import app.core.NetworkUtils2;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ByteStringDecoder.decode(new byte[]{}, "").equals(intent.getAction())) {
            NetworkInfo mNetworkInfo = intent.getParcelableExtra(ByteStringDecoder.decode(new byte[]{}, ""));
            // A broadcast without the extra leaves the cached value as it was.
            if (null != mNetworkInfo) {
                NetworkInfo.State state = mNetworkInfo.getState();
                if (NetworkInfo.State.CONNECTED == state && mNetworkInfo.isAvailable()) {
                    // Connected and available Wi-Fi is stored as 1, and connected mobile takes
                    // whatever `NetworkUtils2.getMobileNetworkType()` returns.
                    if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        NetworkUtils2.cachedNetworkType = 1;
                    } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // A connected network of any other type leaves the cached value unchanged.
                        NetworkUtils2.cachedNetworkType = NetworkUtils2.getMobileNetworkType();
                    }
                } else {
                    // Every state other than connected-and-available stores 0.
                    NetworkUtils2.cachedNetworkType = 0;
                }
            }
        }
    }
}
