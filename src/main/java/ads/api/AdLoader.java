/*
 * Public entry point for ad loads: callers pass AdParams and receive the splash or reward result
 * on the listener they supply.
 */
package ads.api;

import ads.api.callback.RewardAdListener;
import ads.api.callback.SplashAdListener;
import ads.api.config.AdParams;

public interface AdLoader {

    void requestSplashAd(AdParams params, SplashAdListener listener);


    void requestRewardAd(AdParams params, RewardAdListener listener);

}
