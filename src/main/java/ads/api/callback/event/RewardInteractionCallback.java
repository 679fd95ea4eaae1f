/*
 * Implemented by a caller to follow a shown rewarded video through show, click, completion, reward
 * check and close.
 */
package ads.api.callback.event;

import ads.api.config.AdConfig;
import ads.api.model.AdClickEvent;

/**
 * Events of a shown rewarded video.
 */
public interface RewardInteractionCallback {
    void onAdClick(AdClickEvent adClickEvent);

    void onAdShow();

    void onAdClose();

    void onVideoComplete();

    void onError(int code, String message);

    /**
     * Hands the load's AdConfig back together with the reward verdict.
     */
    void onRewardVerify(boolean rewardVerify, AdConfig adConfig);
}
