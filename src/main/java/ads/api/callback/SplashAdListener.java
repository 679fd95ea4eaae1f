/*
 * Receives a splash flow's outcome, either a view ad or an error, each with the flow's log.
 */
package ads.api.callback;

import ads.api.ViewAd;
import ads.model.AdProcessInfo;

public interface SplashAdListener {
    void onError(int code, String message, AdProcessInfo adProcessInfo);

    void onAdLoaded(ViewAd viewAd, AdProcessInfo adProcessInfo);
}
