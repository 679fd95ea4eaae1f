package app.ads.gdt;

import android.content.Context;

import ads.api.AdCreator;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.type.PlatformType;
import ads.gdt.adapter.GdtAdProvider;

/**
 * 广点通广告工厂类 - 实现 GDT 平台的广告创建工厂
 * 负责创建广点通广告提供者实例
 */
public class GdtAdFactory implements AdCreator {

    @Override
    public PlatformType getSdk() {
        return PlatformType.GDT;  // 返回 GDT 广告平台标识
    }

    /**
     * Each call builds a new GdtAdProvider; the extra argument is ignored and never reaches the
     * provider.
     */
    @Override
    public AdHandler createAd(Context context, String adId, AdOptions options, Object extra) {
        // 创建并返回 GdtAdProvider 广告提供者实例（extra 未使用）
        return new GdtAdProvider(context, adId, options);
    }
}
