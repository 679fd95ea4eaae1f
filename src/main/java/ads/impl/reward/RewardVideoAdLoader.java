/*
 * Loads reward video ads by passing a queue of platform handlers to the base class's startFlow.
 * loadAd checks the placement, clamps the count, puts this loader's own handler at the head of the
 * queue, and builds an AdRequest whose listener hands the first loaded ad to the caller.
 * loadAdFromPlatform asks one handler for a reward ad and sends its request-level result through
 * rewardListener to getCallbackListener.
 */
package ads.impl.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.flow.AbstractAdLoader;
import ads.api.AdHandler;
import ads.api.AdLoadListener;
import ads.api.AdRequest;
import ads.api.LoadedAd;
import ads.api.callback.RewardAdListener;
import ads.api.callback.load.RewardCallback;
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

public class RewardVideoAdLoader extends AbstractAdLoader {

    /**
     * Read once at construction from the default app id preference; convertAd passes it beside the
     * caller's appId.
     */
    public String appId = SharedPrefs.getString(ReportEventKey.DEFAULT_APP_ID);
    public Context context;
    public AdHandler adHandler;
    public List<Integer> adTypeIds;

    /**
     * 激励回调
     */
    public RewardCallback rewardListener = new RewardCallback() {

        // The process-level onError, onAdLoaded and onComplete do nothing; only the request-level
        // variants forward to getCallbackListener.
        @Override
        public void onError(int i, String s, AdProcessInfo adProcessInfo) {
        }

        @Override
        public void onRequestError(int error, String msg, RequestInfo requestInfo) {
            getCallbackListener().onError(error, msg, requestInfo);
        }

        @Override
        public void onAdLoaded(LoadedAd csjRewardVideoAdWrap, AdProcessInfo adProcessInfo) {
        }

        // Wraps the single ad in a one-element list to fit the list-based success callback.
        @Override
        public void onRequestAdLoaded(LoadedAd csjRewardVideoAdWrap, RequestInfo requestInfo) {
            List<LoadedAd> list = new ArrayList();
            list.add(csjRewardVideoAdWrap);
            getCallbackListener().onSuccess(list, requestInfo);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * A null adTypeIds becomes an empty list, so the request built in loadAd never carries null
     * type ids.
     */
    public RewardVideoAdLoader(AdHandler adHandler, List<Integer> adTypeIds, Context context) {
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
     * The appId parameter shadows the field: this.appId is the stored default, appId is the
     * caller's value, and both go out with the reward video type code.
     */
    @Override
    public ABReportData convertAd(Object ad, Map<AdPlatform, String> repeatFilter, String appId) {
        return AdDispatcher.requestRewardVideoAd(ad, repeatFilter, this.appId, appId, AdType.REWARD_VIDEO_AD.getAdType());
    }

    @NonNull
    @Override
    public String getAdTypeName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    @NonNull
    public void loadAdFromPlatform(AdHandler handler, int index, AdParams params, RequestInfo requestInfo) {
        handler.loadRewardAd(params, requestInfo, rewardListener);
    }

    /**
     * listener must be non-null when the placement is blank, because that error path calls it
     * without a check.
     */
    public void loadAd(AdParams request, Deque<AdHandler> adDeque, RewardAdListener listener) {
        int adCount = request.getAdCount();
        String placementId = request.getPlacementId();
        // Clamps the count into 1..3: 5 becomes 3, 0 or -2 becomes 1, and 2 stays 2.
        adCount = adCount > 3 ? 3 : adCount;
        adCount = adCount > 0 ? adCount : 1;
        // A blank placement fails at once with null process info, before the deque is touched or
        // any request is built.
        if (StringUtils.isBlank(placementId)) {
            listener.onError(AppConstants.ERROR_CODE_EMPTY_PLACEMENT, AppConstants.ERROR_MSG_EMPTY_PLACEMENT, null);
            return;
        }
        // offerFirst changes the caller's deque in place, putting this loader's own handler ahead
        // of the handlers passed in.
        if (this.adHandler != null) {
            adDeque.offerFirst(this.adHandler);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        int finalAdCount = adCount;
        startFlow(builder.setCount(finalAdCount).setAdRequest(request).setQueue(adDeque).setAdType(AdType.REWARD_VIDEO_AD.getAdType()).setAdTypeIds(adTypeIds).setListener(new AdLoadListener<LoadedAd>() {

            @Override
            public void onError(int code, String errMsg, AdProcessInfo adProcessInfo) {
                if (listener != null) {
                    listener.onError(code, errMsg, adProcessInfo);
                }
            }

            @Override
            public void onSuccess(List<LoadedAd> list, AdProcessInfo adProcessInfo) {
                if (listener != null) {
                    listener.onAdLoaded(list.get(0), adProcessInfo);
                }
            }

        }).build());
    }
}
