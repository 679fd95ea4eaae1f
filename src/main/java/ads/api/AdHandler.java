/*
 * Per-platform loading contract: a handler loads a splash or reward ad and reports the result
 * through the matching callback.
 */
package ads.api;

import ads.api.callback.load.RewardCallback;
import ads.api.callback.load.SplashCallback;
import ads.api.config.AdParams;
import ads.model.RequestInfo;

public interface AdHandler {

    void loadSplashAd(AdParams params, RequestInfo requestInfo, SplashCallback callback);

    void loadRewardAd(AdParams params, RequestInfo requestInfo, RewardCallback callback);
}
