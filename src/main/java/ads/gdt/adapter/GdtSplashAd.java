/*
 * Holds a fetched GDT splash ad and the container it will render into, both bound by GdtAdProvider
 * after fetchAdOnly, plus the listener that the provider's SDK listener forwards events to. showAd
 * moves the container under the caller's view, asks the SDK to show, and sends a show report.
 */
package ads.gdt.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;

import ad.report.BaseAdapter;
import ads.api.ViewAd;
import ads.api.callback.event.AdEventListener;
import ads.api.platform.AdPlatform;
import ads.type.PlatformType;
import app.ads.gdt.GdtHolder;
import ads.model.RequestInfo;

public class GdtSplashAd extends BaseAdapter implements ViewAd {

    //adunit
    String unitId;
    RequestInfo params;
    private ViewGroup container;

    private SplashAD splashAd;
    private AdEventListener listener;
    String appId;


    public GdtSplashAd(FrameLayout bottom, String positionId, String appId, String unitId, RequestInfo params) {
        this.appId = appId;
        this.unitId = unitId;
        this.params = params;
    }

    @Override
    public void setInteractionListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kGDTPlatform;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getSlotId() {
        return unitId;
    }

    public AdEventListener getListener() {
        return listener;
    }

    /**
     * Must run before showAd, or both container and splashAd are still null there.
     */
    public void bindSplashAd(SplashAD gdtSplashAd, ViewGroup container) {
        this.splashAd = gdtSplashAd;
        this.container = container;
    }

    public SplashAD getSplashAd() {
        return splashAd;
    }

    @Override
    public void showAd(ViewGroup bottom) {
        // If the container already has a parent, all of that parent's children are removed, not
        // only the container, so it can be added below without Android's error for a view that
        // already has a parent.
        if (container.getParent() != null && (container.getParent() instanceof ViewGroup)) {
            ((ViewGroup) container.getParent()).removeAllViews();
        }
        bottom.addView(container);
        splashAd.showAd(container);
        // The show is reported right after the SDK show call, whatever the SDK later does with the
        // ad.
        reportShow(GdtHolder.getInstance().getAd(), params.getReportData().copyBaseData(), PlatformType.GDT.getPlatformType(), getSlotId(), appId);
    }

    @Override
    public String getExtra() {
        return null;
    }

}
