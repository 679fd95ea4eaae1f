// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: a splash ad that loads at once with no content; showing it runs present, exposure and dismissed in order.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        listener.onADPresent();
        listener.onADExposure();
        listener.onADDismissed();
    }
}
