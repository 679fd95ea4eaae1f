/*
 * Builds ad loaders: each request gets a new AdLoaderImpl bound to the caller's Context, and
 * nothing is cached.
 */
package ad.flow;

import android.content.Context;

import ads.api.AdFactory;
import ads.api.AdLoader;

import java.util.ArrayList;

public class AdFactoryImpl implements AdFactory {

    public AdFactoryImpl() {
        new ArrayList<>();
    }

    @Override
    public synchronized AdLoader createAdLoader(Context context) {
        AdLoader adLoader = new AdLoaderImpl(context);
        return adLoader;
    }
}
