/*
 * Loads splash ads through the base class's startFlow, like the reward loader but always asking
 * for exactly one ad. loadAd rejects a blank placement, puts this loader's own handler at the head
 * of the caller's deque, and builds an AdRequest whose listener hands the first ViewAd to the
 * caller. loadAdFromPlatform asks one handler for a splash ad, and splashListener forwards only
 * request-level results to getCallbackListener.
 */
package ads.impl.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.flow.AbstractAdLoader;
import ads.api.AdHandler;
import ads.api.AdLoadListener;
import ads.api.AdRequest;
import ads.api.ViewAd;
import ads.api.callback.SplashAdListener;
import ads.api.callback.load.SplashCallback;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import ads.model.AdProcessInfo;
import com.ab.ads.entity.ABReportData;
import ads.model.RequestInfo;
import ads.platform.adapter.AdDispatcher;
import app.ad.AdType;
import app.StringDecoder;
import app.ads.request.AppConstants;
import app.base.util.AppConstants.ReportEventKey;
import app.core.SharedPrefs;
import app.core.StringUtils;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

public class SplashAdLoader extends AbstractAdLoader {

    /**
     * Read once at construction from the default app id preference; convertAd passes it beside the
     * caller's appId.
     */
    public String appId = SharedPrefs.getString(ReportEventKey.DEFAULT_APP_ID);
    public Context context;
    public AdHandler adHandler;
    public List<Integer> adTypeIds;

    /**
     * 开屏回调
     */
    public SplashCallback splashListener = new SplashCallback() {

        // The process-level onError and onAdLoaded do nothing; only onRequestError and
        // onRequestAdLoaded forward to getCallbackListener.
        @Override
        public void onError(int i, String s, AdProcessInfo adProcessInfo) {
        }

        @Override
        public void onRequestError(int error, String msg, RequestInfo requestInfo) {
            getCallbackListener().onError(error, msg, requestInfo);
        }

        @Override
        public void onAdLoaded(ViewAd viewAd, AdProcessInfo adProcessInfo) {
        }

        // Wraps the one ViewAd in a list to fit the list-based success callback.
        @Override
        public void onRequestAdLoaded(ViewAd viewAd, RequestInfo requestInfo) {
            List<ViewAd> list = new ArrayList();
            list.add(viewAd);
            getCallbackListener().onSuccess(list, requestInfo);
        }
    };

    static {
        StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * A null adTypeIds is replaced by an empty list, so the built request never carries null.
     */
    public SplashAdLoader(AdHandler adHandler, List<Integer> adTypeIds, Context context) {
        this.adHandler = adHandler;
        this.adTypeIds = adTypeIds;
        if (this.adTypeIds == null) {
            this.adTypeIds = new ArrayList();
        }
        this.context = context;
    }

    @NonNull
    @Override
    public Context getContext() {
        return this.context;
    }

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getName();
    }

    /**
     * this.appId is the stored default and appId is the caller's argument; the splash ad type code
     * is passed with them.
     */
    @Override
    public ABReportData convertAd(Object ad, Map<AdPlatform, String> repeatFilter, String appId) {
        return AdDispatcher.requestSplashAd(ad, repeatFilter, this.appId, appId, AdType.SPLASH_AD.getAdType());
    }

    @NonNull
    @Override
    public String getAdTypeName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    @NonNull
    public void loadAdFromPlatform(AdHandler handler, int index, AdParams params, RequestInfo requestInfo) {
        handler.loadSplashAd(params, requestInfo, splashListener);
    }

    /**
     * The count is fixed at 1 and no count is read from params; listener must be non-null on the
     * blank-placement path.
     */
    public void loadAd(AdParams params, Deque<AdHandler> adDeque, SplashAdListener listener) {
        String placementId = params.getPlacementId();
        if (StringUtils.isBlank(placementId)) {
            listener.onError(AppConstants.ERROR_CODE_EMPTY_PLACEMENT, AppConstants.ERROR_MSG_EMPTY_PLACEMENT, null);
            return;
        }
        // offerFirst changes the caller's deque in place, putting this loader's handler ahead of
        // those passed in.
        if (this.adHandler != null) {
            adDeque.offerFirst(this.adHandler);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        startFlow(builder.setQueue(adDeque).setCount(1).setAdRequest(params).setAdType(AdType.SPLASH_AD.getAdType()).setAdTypeIds(adTypeIds).setListener(new AdLoadListener() {

            @Override
            public void onError(int code, String errMsg, AdProcessInfo adProcessInfo) {
                if (listener != null) {
                    listener.onError(code, errMsg, adProcessInfo);
                }
            }

            @Override
            public void onSuccess(List list, AdProcessInfo adProcessInfo) {
                // An empty list or a null listener produces no callback; otherwise only the first
                // element, cast to ViewAd, is delivered.
                if (listener != null && list.size() > 0) {
                    listener.onAdLoaded((ViewAd) list.get(0), adProcessInfo);
                }
            }

        }).build());
    }
}
