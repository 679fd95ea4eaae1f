package com.ab.ads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.Logger;

/**
 * Told by the system when a package is installed, while the download service runs.
 */
public class installedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(installedReceiver.class.getSimpleName(), String.valueOf(intent.getData()), true);
    }
}
