package ads.api.callback.load;

import ads.api.ViewAd;
import ads.model.AdProcessInfo;
import ads.model.RequestInfo;

/**
 * How a platform handler answers a splash load; the flow ignores the events of the shown ad.
 */
public interface SplashCallback {
    void onError(int code, String message, AdProcessInfo adProcessInfo);

    void onRequestError(int code, String message, RequestInfo requestInfo);

    void onAdLoaded(ViewAd viewAd, AdProcessInfo adProcessInfo);

    void onRequestAdLoaded(ViewAd viewAd, RequestInfo requestInfo);

    default void onAdShow(ViewAd viewAd, RequestInfo requestInfo) {
    }

    default void onAdClick(ViewAd viewAd, RequestInfo requestInfo) {
    }

    default void onAdClose(ViewAd viewAd, RequestInfo requestInfo) {
    }
}
