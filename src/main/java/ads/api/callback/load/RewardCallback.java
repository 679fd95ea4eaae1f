package ads.api.callback.load;

import ads.api.LoadedAd;
import ads.model.AdProcessInfo;
import ads.model.RequestInfo;

/**
 * How a platform handler answers a rewarded-video load; the flow ignores the events of the shown
 * ad.
 */
public interface RewardCallback {
    void onError(int code, String message, AdProcessInfo adProcessInfo);

    void onRequestError(int code, String message, RequestInfo requestInfo);

    void onAdLoaded(LoadedAd loadedAd, AdProcessInfo adProcessInfo);

    void onRequestAdLoaded(LoadedAd loadedAd, RequestInfo requestInfo);

    void onComplete();

    default void onVideoCached() {
    }

    default void onAdShow(LoadedAd loadedAd, RequestInfo requestInfo) {
    }

    default void onAdClose(LoadedAd loadedAd, RequestInfo requestInfo) {
    }

    default void onVideoComplete(LoadedAd loadedAd, RequestInfo requestInfo) {
    }
}
