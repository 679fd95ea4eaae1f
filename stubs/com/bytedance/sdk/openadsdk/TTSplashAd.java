// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an empty splash view; once it is on screen the ad reports itself shown, then over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final FrameLayout splashView;
    private AdInteractionListener listener;

    public TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (listener != null) {
                    listener.onAdShow(view, 0);
                    // Attaching the view reports the ad shown and then over at once; the library
                    // calls onAdTimeOver only when its countdown ends.
                    listener.onAdTimeOver();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
