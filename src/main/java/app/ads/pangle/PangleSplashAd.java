/*
 * Wraps a loaded TTSplashAd as the app's ViewAd, holds its splash view in a full-size
 * RelativeLayout and reports interaction events. One constructor leaves that layout detached,
 * while the other adds it to a given container at once. showAd later moves the layout into
 * whichever container it receives. Both constructors fill one ReportData with ids and user, and
 * the click and exposure events change its type before sending. Exposures go through the AdApi
 * helper, and clicks go through the TtHolder ad. The show report is sent once per wrapper, on the
 * first showAd.
 */
package app.ads.pangle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.StringDecoder3;
import app.ads.request.AdApi;
import ad.report.BaseAdapter;
import ads.api.ViewAd;
import ads.api.callback.event.AdEventListener;
import ads.api.model.AdClickEvent;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import app.ads.tt.TtHolder;
import app.net.callback.ResultCallback;
import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;
import ads.type.PlatformType;
import app.ad.AdType;
import app.core.Logger;

/**
 * 封装穿山甲 开屏 广告
 */

public class PangleSplashAd extends BaseAdapter implements ViewAd,ResultCallback {
    public String placementId;
    public String appId;
    public TTSplashAd splashAd;
    /**
     * Set on the first showAd, so repeated calls send the show report only once.
     */
    public boolean splashShown = false;
    public String codeId;
    public RequestInfo adRequest;
    public ReportData reportData;
    /**
     * The wrapper's own layout that holds the SDK splash view. It is moved between parents rather
     * than rebuilt.
     */
    public RelativeLayout splashContainer;
    /**
     * Match-parent params applied to the splash view inside the layout.
     */
    public final ViewGroup.LayoutParams layoutParams;
    public AdApi eventHelper;

    /**
     * Used when the request had no container. The layout stays detached until showAd.
     */
    public PangleSplashAd(TTSplashAd ttSplashAd, String placementId, String appId, String ttCodeId, Context mContext, AdParams adParams, RequestInfo adRequest) {
        this.splashAd = ttSplashAd;
        this.placementId = placementId;
        this.appId = appId;
        this.codeId = ttCodeId;
        this.adRequest = adRequest;

        splashContainer = new RelativeLayout(mContext);
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        reportData = new ReportData();
        reportData.setUserId(adParams.getUserId());
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setCodeId(ttCodeId);
        reportData.setPlatformType(""+ PlatformType.TT.getPlatformType());

        eventHelper = new AdApi(this);
    }

    /**
     * Same setup as the other constructor, but the layout is attached to the container now. The
     * container holds an empty layout until showAd fills it.
     */
    public PangleSplashAd(TTSplashAd ttSplashAd, String placementId, String appId, String ttCodeId, Context mContext, ViewGroup container, AdParams adParams, RequestInfo adRequest) {
        this.splashAd = ttSplashAd;
        this.placementId = placementId;
        this.appId = appId;
        this.codeId = ttCodeId;
        this.adRequest = adRequest;

        splashContainer = new RelativeLayout(mContext);
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(splashContainer);

        reportData = new ReportData();
        reportData.setUserId(adParams.getUserId());
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setCodeId(ttCodeId);
        reportData.setPlatformType(""+ PlatformType.TT.getPlatformType());

        eventHelper = new AdApi(this);
    }

    @Override
    public void onError2(int errNumber, String errMsg, int errFlag, Object result, Exception e) {
        Logger.warn(errNumber+StringDecoder3.decode(new byte[]{}, "") + errMsg, true);
    }

    @Override
    public void setInteractionListener(final AdEventListener listener) {
        // Show and click check for a null listener. Skip and time-over call it directly, and both
        // lead to onAdDismiss.
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, int i) {
                if (null != listener) {
                    listener.onAdClicked(view, new AdClickEvent());
                }

                (TtHolder.getInstance().getAd()).reportClick(placementId, appId, codeId, PlatformType.TT.getPlatformType()
                        , AdType.SPLASH_AD.getAdType(),adRequest);
                // A click is reported twice: first as a click statistic, then as the shared
                // ReportData tagged CLICK.
                reportData.setReportType(ReportType.CLICK.getReportType());
                TtHolder.getInstance().getAd().report(reportData, adRequest);
            }

            @Override
            public void onAdShow(View view, int i) {
                // One SDK show event fires both onAdShow and onAdExposure on the listener.
                if (null != listener) {
                    listener.onAdShow();
                    listener.onAdExposure();
                }

                reportData.setReportType(ReportType.EXPOSURE.getReportType());
                // On exposure, the ReportData is stored on the request. showAd later reads its
                // base data back from there.
                adRequest.setReportData(reportData);
                eventHelper.reportStats(placementId, appId, codeId, PlatformType.TT.getPlatformType()
                        , AdType.SPLASH_AD.getAdType(),adRequest);
            }

            @Override
            public void onAdSkip() {
                listener.onAdDismiss();
            }

            @Override
            public void onAdTimeOver() {
                listener.onAdDismiss();
            }
        });
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kTTPlatform;
    }

    @Override
    public void onSuccess(int code, Object flag, String response, Object orgRequest) {
        // Only result code 109 with a RequestInfo as the original request re-sends the current
        // ReportData. Every other result is ignored.
        if (code == 109 && orgRequest instanceof RequestInfo) {
            TtHolder.getInstance().getAd().report(reportData, adRequest);
        }
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getSlotId() {
        // The slot id is the TT code id, not the placement id.
        return codeId;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    @Override
    public void showAd(ViewGroup container) {
        // The layout is cleared before the splash view is added, so calling showAd twice does not
        // stack two views.
        splashContainer.removeAllViews();
        splashContainer.addView(splashAd.getSplashView(), layoutParams);
        // A layout that already has a parent is detached first, since Android refuses to add a
        // view that has a parent to another ViewGroup. The parent may come from the second
        // constructor or an earlier showAd.
        if (splashContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashContainer.getParent()).removeView(splashContainer);
        }
        container.addView(splashContainer);

        if (!splashShown) {

            // The base data comes from the ReportData that onAdShow stored on the request, and the
            // code id serves as the slot id.
            reportShow(TtHolder.getInstance().getAd(), adRequest.getReportData().copyBaseData(), PlatformType.TT.getPlatformType(),getSlotId(),appId);

            splashShown = true;
        }
    }

}
