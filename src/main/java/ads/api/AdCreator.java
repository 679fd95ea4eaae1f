package ads.api;

import android.content.Context;

import app.ads.core.sdk.AdSdk;

public interface AdCreator {
    AdSdk getSdk();

    AdHandler createAd(Context context, String adId, AdOptions options, Object obj);
}
