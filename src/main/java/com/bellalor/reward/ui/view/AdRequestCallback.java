/*
 * Handles the result of loading one rewarded ad for a prize. On load it attaches interaction
 * callbacks to the ad. A reward verification is reported to ActivityService with prizeId, uniqueId
 * and 1 or 0, and only a successful answer sets the prize's watch-video flag to the verified
 * value. A load error, a show error and the ad closing all lead to finish.
 */
package com.bellalor.reward.ui.view;

import ads.api.LoadedAd;
import ads.api.callback.RewardAdListener;
import ads.api.callback.event.RewardInteractionCallback;
import ads.api.config.AdConfig;
import ads.api.model.AdClickEvent;
import ads.model.AdProcessInfo;
import app.api.ActivityService;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.prize.model.PrizeList.PrizeDetail;

/**
 * The listener of a prize's rewarded video (join mode "watch a video"): shows the loaded ad, reports
 * to the server whether this ad request (the prize's unique id) earned the reward, and then lets
 * the prize be joined; the gallery's loading ends when the ad closes or fails.
 */
public class AdRequestCallback implements RewardAdListener {
    private final MainLoopGallery gallery;
    private final PrizeDetail prize;
    private final ActivityService prizeService;
    private final int prizeId;
    private final String uniqueId;

    public AdRequestCallback(MainLoopGallery gallery, PrizeDetail prize, ActivityService prizeService, int prizeId, String uniqueId) {
        this.gallery = gallery;
        this.prize = prize;
        this.prizeService = prizeService;
        this.prizeId = prizeId;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onError(int code, String message, AdProcessInfo adProcessInfo) {
        // A load error ends the request the same way a closed ad does.
        finish();
    }

    @Override
    public void onAdLoaded(LoadedAd loadedAd, AdProcessInfo adProcessInfo) {
        loadedAd.setListener(new RewardInteractionCallback() {
            @Override
            public void onAdClick(AdClickEvent adClickEvent) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                finish();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onError(int code, String message) {
                finish();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, AdConfig adConfig) {
                // Sends 1 when the reward is verified, else 0. The prize flag changes only in
                // onSuccess, so a failed report leaves it as it was.
                prizeService.reportAdStatus(prizeId, uniqueId, rewardVerify ? 1 : 0,
                        new BaseObserver<ApiResponse<Boolean>>(gallery.getCompositeDisposable()) {
                            @Override
                            public void onSuccess(ApiResponse<Boolean> response) {
                                prize.setWatchVideo(rewardVerify);
                            }

                            @Override
                            public void onFailure(ApiResponse response) {
                            }
                        });
            }
        });
        loadedAd.release();
    }

    private void finish() {
        // The requesting flag is cleared before refreshActivity, so the refreshed gallery already
        // sees the ad request as over.
        prize.setRequestingAd(false);
        gallery.refreshActivity();
    }
}
