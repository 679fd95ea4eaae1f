package ad.ab;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.StringDecoder;
import app.ads.sdk.ErrorCodes;
import app.ads.request.Tracker;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.api.AppInfo;
import app.ads.sdk.api.callback.load.RewardCallback;
import app.ads.sdk.api.callback.load.SplashCallback;
import app.ads.sdk.api.params.AdConfig;
import app.ads.sdk.api.params.AdParams;
import app.ads.interact.AdClickInfo;
import app.ads.sdk.interact.AdLoader;
import app.ads.sdk.platform.AdPlatform;
import app.ads.sdk.request.AdRequest;
import app.core.lib.common.AppConstants.ReportEventKey;
import app.core.Logger;
import app.core.SharedPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AbAdapter implements AdHandler, AppInfo {
    //Tag
    public static final String TAG = StringDecoder.decode(new byte[]{}, "");
    public WeakReference<Context> contextRef;
    public AdLoader adLoader;

    public AbAdapter(Context ctx, AdOptions adOptions) {
        this.contextRef = new WeakReference<Context>(ctx);
    }

    @Override
    public AdPlatform getAppPlatform() {
        return AdPlatform.BELLALOR;
    }

    @Override
    public void loadSplashAd(AdParams adParams, AdRequest adRequest, SplashCallback callback) {
        final SplashCallback splashCallback = callback;
        final AdParams params = adParams;
        String slotId = adParams.getSlotId();
        final Context context = adParams.getContext();
        final ViewGroup container;
        if (adParams.getContainer() == null) {
            FrameLayout view = new FrameLayout(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container = view;
        } else {
            container = adParams.getContainer();
        }
        ArrayList<String> slotIds = new ArrayList<String>();
        slotIds.add(slotId);
        Context context1 = contextRef.get();
        if (context1 == null) {
            String msg= StringDecoder.decode(new byte[]{}, "");
            Logger.warn(TAG, msg, true);
            splashCallback.onLoadFailed(ErrorCodes.CODE_CONTEXT_LOST, ErrorCodes.MSG_CONTEXT_LOST, adRequest);
            return;
        }
        adLoader = new AdLoader(context1, slotIds, false, new Tracker.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(Tracker tracker) {
                Logger.info(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), true);
                List<AdClickInfo> adItems = adLoader.getAdList();
                if (adItems.size() > 0) {
                    if (splashCallback != null) {
                        AdClickInfo adClickInfo = adItems.get(0);
                        adClickInfo.onVisibilityChanged(true);
                        AbSplash splash = new AbSplash(params, adClickInfo, context, container, tracker.getRequest());
                        splashCallback.onLoaded(splash, tracker.getRequest());
                    }
                } else {
                    splashCallback.onLoadFailed(ErrorCodes.CODE_NO_AD, ErrorCodes.MSG_NO_AD, tracker.getRequest());
                }
            }

            @Override
            public void onFailure(Tracker tracker, int errCode, String errMsg) {
                if (splashCallback != null) {
                    splashCallback.onLoadFailed(errCode, errMsg, tracker.getRequest());
                }
            }

            @Override
            public void onProgress(int progress, String msg) {

            }
        });
        dispatchLoad(adParams, adRequest);
    }

    public final void dispatchLoad(AdParams adParams, AdRequest adRequest) {
        try {
            if (adLoader != null) {
                adLoader.load(adLoader, adParams, adRequest);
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
    public void loadRewardAd(AdParams adParams, AdRequest adRequest, RewardCallback rewardCallback) {
        final RewardCallback rewardVideoCallback = rewardCallback;
        Context context = adParams.getContext();
        if (!(context instanceof Activity)) {
            rewardVideoCallback.onLoadFailed(ErrorCodes.CODE_PARAM_ERROR, ErrorCodes.MSG_PARAM_ERROR, adRequest);
            return;
        }
        final Activity activity = (Activity)context;
        final AdParams params = adParams;
        AdConfig slot = adParams.getAdConfig();
        final AdConfig config = slot;
        if (slot == null) {
            rewardVideoCallback.onLoadFailed(ErrorCodes.CODE_PARAM_ERROR, ErrorCodes.MSG_PARAM_ERROR, adRequest);
            return;
        }
        ArrayList<String> slotIds = new ArrayList<String>();
        String slotId = adParams.getSlotId();
        slotIds.add(slotId);
        adLoader = new AdLoader(activity, slotIds, false, new Tracker.Callback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFinish(Tracker tracker) {
                Logger.info(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), true);
                List<AdClickInfo> adItems = adLoader.getAdList();
                if (adItems.size() > 0) {
                    AdClickInfo adClickInfo = adItems.get(0);
                    AbRewardVideo adsItem = new AbRewardVideo(adClickInfo, activity, config, params, tracker.getRequest());
                    if (rewardVideoCallback != null) {
                        rewardVideoCallback.onLoaded(adsItem, tracker.getRequest());
                        rewardVideoCallback.onReady();
                    }
                } else {
                    rewardVideoCallback.onLoadFailed(ErrorCodes.CODE_NO_AD, ErrorCodes.MSG_NO_AD, tracker.getRequest());
                }
            }
            @Override
            public void onFailure(Tracker tracker, int errCode, String errMsg) {
                //处理广告数据错误
                if (rewardVideoCallback != null) {
                    rewardVideoCallback.onLoadFailed(errCode, errMsg, tracker.getRequest());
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
        return  SharedPrefs.getString(ReportEventKey.key);
    }
}
