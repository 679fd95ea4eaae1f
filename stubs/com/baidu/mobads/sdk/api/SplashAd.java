// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: a splash ad that loads at once with no content; showing it runs present and dismissed in order.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        listener.onAdPresent();
        listener.onAdDismissed();
    }
}
