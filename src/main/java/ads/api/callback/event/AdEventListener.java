package ads.api.callback.event;

import android.view.View;

import ads.api.model.AdClickEvent;

/**
 * Events of a shown splash ad.
 */
public interface AdEventListener {
    void onAdShow();

    void onAdExposure();

    void onAdDismiss();

    void onAdClicked(View view, AdClickEvent adClickEvent);
}
