package app.ads.sdk.api.listener;

import android.view.View;

import ads.api.FeedAdObject;
import ads.api.model.AdClickEvent;

/**
 * Events of an in-house ad's views and of the landing page it opened.
 */
public interface AdClickListener {
    void onAdClicked(View view, AdClickEvent adClickEvent);

    void onAdClosed();

    void onFeedAdLoaded(FeedAdObject feedAdObject);

    void onAdShown();
}
