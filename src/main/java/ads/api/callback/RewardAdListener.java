/*
 * Receives a rewarded-video flow's outcome, either a loaded ad or an error, each with the flow's
 * log.
 */
package ads.api.callback;

import ads.api.LoadedAd;
import ads.model.AdProcessInfo;

public interface RewardAdListener {
    void onError(int code, String message, AdProcessInfo adProcessInfo);

    void onAdLoaded(LoadedAd loadedAd, AdProcessInfo adProcessInfo);
}
