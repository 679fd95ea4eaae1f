/*
 * Plugs the KS platform into the AdCreator contract. getSdk reports PlatformType.KS, and createAd
 * builds a KsAdProvider from the context, ad id and options, ignoring extra.
 */
package app.ads.ks;

import android.content.Context;

import ads.api.AdCreator;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.type.PlatformType;
import app.ads.sdk.provider.KsAdProvider;

/**
 * 快手广告工厂类 - 创建快手广告提供者
 */
public class KsAdFactory implements AdCreator {

    @Override
    public PlatformType getSdk() {
        // 返回快手广告平台标识
        return PlatformType.KS;
    }

    @Override
    public AdHandler createAd(Context context, String adId, AdOptions options, Object extra) {
        // 创建快手广告提供者（extra 未使用）
        return new KsAdProvider(context, adId, options);
    }
}
