package app.ads.sdk.api.report.track;

import ad.ab.AbRewardAdapter;

/**
 * Told when the video of an in-house ad is exposed.
 */
public interface AdReporter {
    void onExposed(AbRewardAdapter ad);
}
