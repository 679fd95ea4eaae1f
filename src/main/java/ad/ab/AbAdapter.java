/*
 * Loads splash and reward ads from the PlacementAdLoader-based platform and returns them through
 * the caller's AdHandler callbacks. Each load method builds a new PlacementAdLoader for a
 * one-element slot list, with an inline Tracker.Callback. It stores the loader in the shared
 * adLoader field and then calls dispatchLoad to start it. When the tracker finishes, the callback
 * reads the first cached ad from adLoader and wraps it in a SplashAdView or AbRewardVideo; an
 * empty cache reports CODE_NO_AD. The callbacks read adLoader when they run, so the field must
 * still hold the loader that started that request.
 */
package ad.ab;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.StringDecoder;
import app.ads.request.AppConstants;
import app.ads.request.Tracker;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.api.AppInfo;
import ads.api.callback.load.RewardCallback;
import ads.api.callback.load.SplashCallback;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import app.ads.interact.AdClickInfo;
import app.ads.interact.PlacementAdLoader;
import ads.type.PlatformType;
import ads.model.RequestInfo;
import app.base.util.AppConstants.ReportEventKey;
import app.core.Logger;
import app.core.SharedPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AbAdapter implements AdHandler, AppInfo {
    //Tag
    public static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Weak reference to the construction-time context, so the adapter does not keep it alive.
     * Splash loading builds its loader from this context and fails with CODE_CONTEXT_LOST once the
     * context has been collected.
     */
    public WeakReference<Context> contextRef;
    /**
     * Loader from the most recent load call: dispatchLoad starts it and the finish callbacks read
     * its cached ads.
     */
    public PlacementAdLoader adLoader;

    public AbAdapter(Context ctx, AdOptions adOptions) {
        this.contextRef = new WeakReference<Context>(ctx);
    }

    @Override
    public PlatformType getAppPlatform() {
        return PlatformType.BELLALOR;
    }

    @Override
    public void loadSplashAd(AdParams adParams, RequestInfo adRequest, SplashCallback callback) {
        final SplashCallback splashCallback = callback;
        final AdParams params = adParams;
        String slotId = adParams.getPlacementId();
        final Context context = adParams.getContext();
        final ViewGroup container;
        // With no caller container, a full-size FrameLayout is made so that SplashAdView always
        // gets a non-null container.
        if (adParams.getContainer() == null) {
            FrameLayout view = new FrameLayout(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container = view;
        } else {
            container = adParams.getContainer();
        }
        ArrayList<String> slotIds = new ArrayList<String>();
        slotIds.add(slotId);
        // The adapter's own held context builds the splash loader, not the context from adParams.
        // If that context is gone, the request fails at once and no loader is created or stored.
        Context context1 = contextRef.get();
        if (context1 == null) {
            String msg= StringDecoder.decode(new byte[]{}, "");
            Logger.warn(TAG, msg, true);
            splashCallback.onRequestError(AppConstants.CODE_CONTEXT_LOST, AppConstants.MSG_CONTEXT_LOST, adRequest);
            return;
        }
        adLoader = new PlacementAdLoader(context1, slotIds, false, new Tracker.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(Tracker tracker) {
                Logger.info(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), true);
                List<AdClickInfo> adItems = adLoader.getCachedAds();
                // An empty cache after a finished load means no fill, and the caller gets
                // CODE_NO_AD. Only the first cached ad is ever used, even if more are cached.
                if (adItems.size() > 0) {
                    if (splashCallback != null) {
                        AdClickInfo adClickInfo = adItems.get(0);
                        adClickInfo.onVisibilityChanged(true);
                        SplashAdView splash = new SplashAdView(params, adClickInfo, context, container, tracker.getHelper());
                        // The tracker's helper is passed as the RequestInfo instead of the
                        // original adRequest, on success and on failure alike.
                        splashCallback.onRequestAdLoaded(splash, tracker.getHelper());
                    }
                } else {
                    splashCallback.onRequestError(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD, tracker.getHelper());
                }
            }

            @Override
            public void onFailure(Tracker tracker, int errCode, String errMsg) {
                if (splashCallback != null) {
                    splashCallback.onRequestError(errCode, errMsg, tracker.getHelper());
                }
            }

            @Override
            public void onProgress(int progress, String msg) {

            }
        });
        // Must run after adLoader is assigned, because dispatchLoad reads that field; nothing is
        // requested until this call.
        dispatchLoad(adParams, adRequest);
    }

    /**
     * Starts the stored loader, passing the loader itself as the first argument. A null loader is
     * only logged. Any exception from loadAds is logged and swallowed, so in that case the
     * caller's callback gets no error.
     */
    public final void dispatchLoad(AdParams adParams, RequestInfo adRequest) {
        try {
            if (adLoader != null) {
                adLoader.loadAds(adLoader, adParams, adRequest);
            } else {
                Logger.warn(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), true);
            }
        } catch (Exception ex) {
            String msg= StringDecoder.decode(new byte[]{}, "");
            Logger.error(msg, false);
            ex.printStackTrace();
        }
    }

    @Override
    public void loadRewardAd(AdParams adParams, RequestInfo adRequest, RewardCallback rewardCallback) {
        final RewardCallback rewardVideoCallback = rewardCallback;
        Context context = adParams.getContext();
        // Reward ads need an Activity, because AbRewardVideo starts its player activity from it. A
        // non-Activity context, or a null AdConfig, fails with CODE_PARAM_ERROR before any loader
        // is built.
        if (!(context instanceof Activity)) {
            rewardVideoCallback.onRequestError(AppConstants.CODE_PARAM_ERROR, AppConstants.MSG_PARAM_ERROR, adRequest);
            return;
        }
        final Activity activity = (Activity)context;
        final AdParams params = adParams;
        AdConfig slot = adParams.getAdConfig();
        final AdConfig config = slot;
        if (slot == null) {
            rewardVideoCallback.onRequestError(AppConstants.CODE_PARAM_ERROR, AppConstants.MSG_PARAM_ERROR, adRequest);
            return;
        }
        ArrayList<String> slotIds = new ArrayList<String>();
        String slotId = adParams.getPlacementId();
        slotIds.add(slotId);
        // Unlike splash, the reward loader is built from the Activity in adParams, not from
        // contextRef.
        adLoader = new PlacementAdLoader(activity, slotIds, false, new Tracker.Callback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFinish(Tracker tracker) {
                Logger.info(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), true);
                List<AdClickInfo> adItems = adLoader.getCachedAds();
                if (adItems.size() > 0) {
                    AdClickInfo adClickInfo = adItems.get(0);
                    AbRewardVideo adsItem = new AbRewardVideo(adClickInfo, activity, config, params, tracker.getHelper());
                    if (rewardVideoCallback != null) {
                        rewardVideoCallback.onRequestAdLoaded(adsItem, tracker.getHelper());
                        // onComplete follows onRequestAdLoaded directly. It is not called on the
                        // no-fill or failure paths.
                        rewardVideoCallback.onComplete();
                    }
                } else {
                    rewardVideoCallback.onRequestError(AppConstants.CODE_NO_AD, AppConstants.MSG_NO_AD, tracker.getHelper());
                }
            }
            @Override
            public void onFailure(Tracker tracker, int errCode, String errMsg) {
                //处理广告数据错误
                if (rewardVideoCallback != null) {
                    rewardVideoCallback.onRequestError(errCode, errMsg, tracker.getHelper());
                }
            }
            @Override
            public void onProgress(int progress, String msg) {
                //广告加载进度
            }
        });
        dispatchLoad(adParams, adRequest);
    }

    @Override
    public String getAppId() {
        // Reads the default app id from SharedPrefs on every call rather than keeping a copy.
        return  SharedPrefs.getString(ReportEventKey.DEFAULT_APP_ID);
    }
}
