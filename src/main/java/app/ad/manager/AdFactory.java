/*
 * Creator for PlatformType.BELLALOR that builds an AbAdapter from the context and options on every
 * call, leaving the type and info arguments unused.
 */
package app.ad.manager;

import android.content.Context;

import ads.api.AdCreator;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ad.ab.AbAdapter;
import ads.type.PlatformType;

public class AdFactory implements AdCreator {

    @Override
    public PlatformType getSdk() {
        return PlatformType.BELLALOR;
    }

    @Override
    public AdHandler createAd(Context context, String type, AdOptions adOptions, Object info) {
        return new AbAdapter(context, adOptions);
    }
}
