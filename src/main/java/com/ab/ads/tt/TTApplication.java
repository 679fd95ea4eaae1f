/*
 * Plugs the TT ad library into the ad SDK: send stores the request config in TtHolder, registers
 * the TT platform and ad factory with the SDK, then checks for the library and starts it.
 * checkSdkAndInit probes a class by name; if that class is absent, splash ads are turned off and
 * the TT platform is disabled. Otherwise initTtSdk builds a config and calls TTAdSdk.init,
 * disabling the platform on a null app id, a failure callback or an exception.
 */
package com.ab.ads.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ads.api.AdSdkApi;
import ads.api.platform.AdPlatform;
import app.ads.request.Dispatcher;
import ads.platform.adapter.TtPlatform;
import app.ads.tt.TtAdFactory;
import app.ads.tt.TtHolder;
import app.StringDecoder3;
import app.core.Logger;
import app.core.StringUtils;

public class TTApplication implements Dispatcher {
    public String tag = getClass().getName();

    @Override
    public void send(Context context, AdSdkApi ad, String myAdUnitId) {
        Logger.warn(StringDecoder3.decode(new byte[]{}, ""), false);
        // Config and factories are registered before initialization, so they are already in place
        // whatever init later decides.
        TtHolder.getInstance().setAd(ad.getRequestConfig());
        ad.addSourceFactory(new TtPlatform());
        ad.addSdkProvider(new TtAdFactory());
        // myAdUnitId is used as the TT app id and the placement id as the slot id.
        checkSdkAndInit(myAdUnitId, ad.getPlacementId(), context, ad);
    }

    //检查TT SDK并初始化
    public final void checkSdkAndInit(final String appId, final String slotId, final Context context, final AdSdkApi ad) {
        try {
            // Checks that the TT library is on the classpath; Class.forName throws
            // ClassNotFoundException when it is not bundled.
            Class.forName(StringDecoder3.decode(new byte[]{}, ""));
            if (!StringUtils.isBlank(appId) && !StringUtils.isBlank(slotId)) {
                // Splash is enabled only when both ids are non-blank; blank ids leave the flag
                // unchanged, but init is still attempted.
                ad.setSplashEnabled(true);
            }
            initTtSdk(appId, slotId, context, ad);
        } catch (ClassNotFoundException ignored) {
            ad.setSplashEnabled(false);
            ad.disablePlatform(AdPlatform.kTTPlatform);
        }
    }

    //初始化
    public final void initTtSdk(final String appId, String slotId, Context context, final AdSdkApi ad) {
        try {
            if (appId != null) {
                TTAdConfig mTTAdConfig = buildAdConfig(appId, slotId);
                // Initialization reports through this callback, so a failure can disable the
                // platform after send has returned.
                TTAdSdk.init(context, mTTAdConfig, new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Logger.debug(tag, StringDecoder3.decode(new byte[]{}, "") + TTAdSdk.isInitSuccess(), true);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        ad.disablePlatform(AdPlatform.kTTPlatform);
                    }
                });
            } else {
                ad.disablePlatform(AdPlatform.kTTPlatform);
            }
        } catch (Exception e) {
            Logger.warn(tag, StringDecoder3.decode(new byte[]{}, "") + e, false);
            ad.disablePlatform(AdPlatform.kTTPlatform);
        }
    }

    //构建TT SDK config
    public static TTAdConfig buildAdConfig(String appId, String appName) {
        // Debug mode is off, and directDownloadNetworkType is called with no network types.
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .debug(false)
                .directDownloadNetworkType().build();
    }
}
