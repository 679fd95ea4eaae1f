/*
 * Implements AdCreator for PlatformType.TT. Each createAd call wraps a TTAdNative, together with
 * the ad id and options, in a PangleAdLoader, and the extra argument is ignored.
 */
package app.ads.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ads.api.AdCreator;
import ads.api.AdHandler;
import ads.api.AdOptions;
import ads.type.PlatformType;
import app.ads.pangle.PangleAdLoader;

/**
 * 穿山甲广告工厂类 - 实现 TT 平台的广告创建工厂
 * 负责创建穿山甲广告加载器实例
 */
public class TtAdFactory implements AdCreator {

    @Override
    public PlatformType getSdk() {
        return PlatformType.TT;  // 返回 TT 广告平台标识
    }

    /**
     * A new TTAdNative is created from the given context on every call, so two loaders never share
     * one.
     */
    @Override
    public AdHandler createAd(Context context, String adId, AdOptions options, Object extra) {
        // 通过穿山甲广告管理器创建广告加载对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // 创建并返回穿山甲广告加载器（extra 未使用）
        return new PangleAdLoader(context, adNative, adId, options);
    }
}
