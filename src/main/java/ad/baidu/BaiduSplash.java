package ad.baidu;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;

import ad.report.BaseAdapter;
import ads.api.ViewAd;
import app.ads.sdk.api.callback.interaction.AdEventListener;
import app.ads.sdk.api.type.PlatformKey;
import ads.sdk.bridge.AdapterRegistry;
import app.ads.sdk.platform.AdPlatform;
import app.ads.sdk.request.AdRequest;
import app.core.Logger;

public class BaiduSplash extends BaseAdapter implements ViewAd {
    public String appId;
    public String platformId;

    public ViewGroup container;
    public AdRequest request;
    public SplashAd splashAd;

    public BaiduSplash(ViewGroup container, String platformId, String appId, AdRequest slotParams) {
        this.platformId = platformId;
        this.appId = appId;
        this.request = slotParams;
    }

    @Override
    public PlatformKey getPlatform() {
        return PlatformKey.kBDPlatform;
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getSlotId() {
        return platformId;
    }

    public SplashAd getSplashAd() {
        return splashAd;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setSplashAd(SplashAd splash) {
        this.splashAd = splash;
    }

    public void showSplash(ViewGroup container) {
        if (splashAd != null) {
            splashAd.show(container);
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        try {
            container.addView(this.container);
            showSplash(container);
        } catch (Exception ex) {
            String msg = "Baidu Splash 展示错误, 请检查调用loadSplashAd时是否已经传入Container";
            Logger.error(msg, false);
            ex.printStackTrace();
        }
        reportShow(AdapterRegistry.getInstance().getAdapter(), request.getReportInfo().copyBaseData(), AdPlatform.BD.getPlatformType(), getSlotId(), appId);
    }

    @Override
    public void setInteractionListener(AdEventListener adRequest) {
    }
}
