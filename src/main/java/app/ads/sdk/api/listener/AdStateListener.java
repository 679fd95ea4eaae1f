package app.ads.sdk.api.listener;

/**
 * Told when the download confirm dialog of an in-house ad shows, is cancelled or is confirmed.
 */
public interface AdStateListener {
    void onAdPause();

    void onAdResume();

    void onAdRestart();
}
