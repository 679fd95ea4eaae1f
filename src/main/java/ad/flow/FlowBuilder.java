package ad.flow;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import ads.api.AdCreator;
import ads.api.AdHandler;
import ads.api.AdManager;
import ads.api.platform.AdPlatform;
import ads.type.PlatformType;

/**
 * Builds the queue of platform handlers that an ad flow tries after the in-house platform, in the
 * order of the server config, from the ad creators that the platforms registered.
 */
public class FlowBuilder {

    /**
     * The handlers of the platforms that serve the ad type's position.
     */
    public static Deque<AdHandler> buildQueue(int adType, Map<AdPlatform, String> placeIds) {
        return build(AdManager.getInstance().getPlatformsForPosition(adType), placeIds);
    }

    /**
     * The handlers of the platforms that still have impressions on the in-house placement.
     */
    public static Deque<AdHandler> buildImpressionQueue(String abPlacementId, Map<AdPlatform, String> placeIds) {
        return build(AdManager.getInstance().getPlatformsForKeyword(abPlacementId), placeIds);
    }

    private static Deque<AdHandler> build(List<Integer> platforms, Map<AdPlatform, String> placeIds) {
        Deque<AdHandler> queue = new ArrayDeque<>();
        AdManager manager = AdManager.getInstance();
        Context context = manager.context;
        for (Integer platform : platforms) {
            if (platform == PlatformType.BELLALOR.getPlatformType() || !hasPlaceId(placeIds, platform)) {
                continue;
            }
            for (AdCreator creator : manager.getAdCreators()) {
                if (creator.getSdk().getPlatformType() == platform) {
                    queue.add(creator.createAd(context, manager.getPlatformIds().get(platform), null, null));
                    break;
                }
            }
        }
        return queue;
    }

    private static boolean hasPlaceId(Map<AdPlatform, String> placeIds, int platform) {
        for (AdPlatform adPlatform : placeIds.keySet()) {
            if (adPlatform.ordinal() == platform) {
                return true;
            }
        }
        return false;
    }
}
