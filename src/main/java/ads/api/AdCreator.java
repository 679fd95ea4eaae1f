/*
 * Contract for a factory that builds an ad handler for one SDK platform.
 */
package ads.api;

import android.content.Context;

import ads.type.PlatformType;

public interface AdCreator {
    PlatformType getSdk();

    AdHandler createAd(Context context, String adId, AdOptions options, Object obj);
}
