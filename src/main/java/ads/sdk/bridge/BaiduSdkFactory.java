package ads.sdk.bridge;

import android.content.Context;

import ad.baidu.BaiduAdapter;
import ads.api.AdCreator;
import ads.api.AdHandler;
import ads.api.AdOptions;
import app.ads.sdk.type.SdkType;

public class BaiduSdkFactory implements AdCreator {
    @Override
    public SdkType getSdk() {
        return SdkType.BD;
    }

    @Override
    public AdHandler createAd(Context activity, String codeId, AdOptions options, Object builder) {
        return new BaiduAdapter(activity, codeId, options);
    }
}
