/*
 * Wraps a Baidu SplashAd as a ViewAd that the caller shows in its own container. BaiduAdapter sets
 * the inner container and the SDK object after construction. showAd adds that inner view to the
 * caller's container, asks the SDK to show into the caller's container, and reports a show.
 */
package ad.baidu;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;

import ad.report.BaseAdapter;
import ads.api.ViewAd;
import ads.api.callback.event.AdEventListener;
import ads.api.platform.AdPlatform;
import ads.sdk.bridge.AdapterRegistry;
import ads.type.PlatformType;
import ads.model.RequestInfo;
import app.core.Logger;

public class BaiduSplash extends BaseAdapter implements ViewAd {
    public String appId;
    public String platformId;

    public ViewGroup container;
    public RequestInfo request;
    public SplashAd splashAd;

    public BaiduSplash(ViewGroup container, String platformId, String appId, RequestInfo slotParams) {
        this.platformId = platformId;
        this.appId = appId;
        this.request = slotParams;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kBDPlatform;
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
            // addView throws if the inner container is null or already has a parent. The SDK show
            // is then skipped, the error is logged, and the show report below still runs.
            container.addView(this.container);
            showSplash(container);
        } catch (Exception ex) {
            String msg = "Baidu Splash 展示错误, 请检查调用loadSplashAd时是否已经传入Container";
            Logger.error(msg, false);
            ex.printStackTrace();
        }
        reportShow(AdapterRegistry.getInstance().getAdapter(), request.getReportData().copyBaseData(), PlatformType.BD.getPlatformType(), getSlotId(), appId);
    }

    @Override
    public void setInteractionListener(AdEventListener adRequest) {
    }
}
