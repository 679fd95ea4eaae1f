/*
 * Starts splash and rewarded-video loads. Each request method takes the platform list of its ad
 * type's position and creates a fresh in-house handler. It also builds a queue of platform
 * handlers through FlowBuilder, then passes all of them to a new loader that runs the flow and
 * answers the listener. Only the context passed to the constructor is kept, and every handler and
 * loader receives it.
 */
package ad.flow;

import android.content.Context;

import ads.api.AdHandler;
import ads.api.AdLoader;
import ads.api.AdManager;
import ads.api.callback.RewardAdListener;
import ads.api.callback.SplashAdListener;
import ads.api.config.AdParams;
import ads.impl.reward.RewardVideoAdLoader;
import ads.impl.splash.SplashAdLoader;
import app.ad.AdType;

/**
 * The app's ad loader: each request runs an ad flow that opens with the in-house platform and
 * goes on with the platforms of the ad type's position.
 */
public class AdLoaderImpl implements AdLoader {
    /**
     * Shared by every in-house handler and loader that the request methods create.
     */
    private final Context context;

    public AdLoaderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void requestSplashAd(AdParams params, SplashAdListener listener) {
        // The same ad type selects both the position's platform list given to the loader and the
        // list FlowBuilder reads, so the two stay in step.
        int adType = AdType.SPLASH_AD.getAdType();
        // A new loader per call, so no loader state carries over between requests; the
        // placement-id map must be non-null whenever the position lists a platform other than the
        // in-house one, because the queue builder reads its keys.
        new SplashAdLoader(createInHouseHandler(), AdManager.getInstance().getPlatformsForPosition(adType), context)
                .loadAd(params, FlowBuilder.buildQueue(adType, params.getPlatformPlacementIds()), listener);
    }

    @Override
    public void requestRewardAd(AdParams params, RewardAdListener listener) {
        int adType = AdType.REWARD_VIDEO_AD.getAdType();
        new RewardVideoAdLoader(createInHouseHandler(), AdManager.getInstance().getPlatformsForPosition(adType), context)
                .loadAd(params, FlowBuilder.buildQueue(adType, params.getPlatformPlacementIds()), listener);
    }

    private AdHandler createInHouseHandler() {
        // Created anew on each request, so each flow gets its own in-house handler bound to the
        // manager's default app id.
        return new app.ad.manager.AdFactory().createAd(context, AdManager.getInstance().getDefaultAppId(), null, null);
    }
}
