/*
 * Forwards the long extra of a broadcast with a matching action to the DownloadService given at
 * construction, and ignores other actions.
 */
package com.ab.ads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ab.ads.service.DownloadService;

import decoder.StringDecoder5;

public class DownloadReceiver extends BroadcastReceiver {
    public DownloadService service;

    public DownloadReceiver(DownloadService service){
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(StringDecoder5.decode(new byte[]{}, ""))){
            // A missing extra yields 0L, and that value is still passed to checkDownloadStatus.
            long reference = intent.getLongExtra(StringDecoder5.decode(new byte[]{}, ""), 0L);
            service.checkDownloadStatus(reference);
        }
    }
}
