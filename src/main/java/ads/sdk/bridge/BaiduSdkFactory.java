/*
 * Creator for PlatformType.BD. Each createAd call builds a new BaiduAdapter from the given
 * context, code id and options.
 */
package ads.sdk.bridge;

import android.content.Context;

import ad.baidu.BaiduAdapter;
import ads.api.AdCreator;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.type.PlatformType;

public class BaiduSdkFactory implements AdCreator {
    @Override
    public PlatformType getSdk() {
        return PlatformType.BD;
    }

    @Override
    public AdHandler createAd(Context activity, String codeId, AdOptions options, Object builder) {
        return new BaiduAdapter(activity, codeId, options);
    }
}
