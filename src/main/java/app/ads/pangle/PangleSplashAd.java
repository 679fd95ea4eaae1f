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
import app.ads.request.api.listener.interaction.AdEventListener;
import app.ads.request.api.model.AdClickEvent;
import app.ads.request.api.model.AdParams;
import app.ads.request.api.platform.PlatformKey;
import app.ads.tt.TtHolder;
import app.net.callback.ResultCallback;
import app.ads.request.report.AdRequest;
import app.ads.request.report.ReportData;
import app.ads.request.report.ReportType;
import app.ads.request.type.AdPlatform;
import app.ads.request.type.AdType;
import app.core.Logger;

/**
 * 封装穿山甲 开屏 广告
 */

public class PangleSplashAd extends BaseAdapter implements ViewAd,ResultCallback {
    public String placementId;
    public String appId;
    public TTSplashAd splashAd;
    public boolean splashShown = false;
    public String codeId;
    public AdRequest adRequest;
    public ReportData reportData;
    public RelativeLayout splashContainer;
    public final ViewGroup.LayoutParams layoutParams;
    public AdApi eventHelper;

    public PangleSplashAd(TTSplashAd ttSplashAd, String placementId, String appId, String ttCodeId, Context mContext, AdParams adParams, AdRequest adRequest) {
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
        reportData.setPlatformType(""+ AdPlatform.TT.getPlatformType());

        eventHelper = new AdApi(this);
    }

    public PangleSplashAd(TTSplashAd ttSplashAd, String placementId, String appId, String ttCodeId, Context mContext, ViewGroup container, AdParams adParams, AdRequest adRequest) {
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
        reportData.setPlatformType(""+ AdPlatform.TT.getPlatformType());

        eventHelper = new AdApi(this);
    }

    @Override
    public void onError2(int errNumber, String errMsg, int errFlag, Object result, Exception e) {
        Logger.warn(errNumber+StringDecoder3.decode(new byte[]{}, "") + errMsg, true);
    }

    @Override
    public void setInteractionListener(final AdEventListener listener) {
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, int i) {
                if (null != listener) {
                    listener.onAdClick(view, new AdClickEvent());
                }

                (TtHolder.getInstance().getAd()).reportClick(placementId, appId, codeId, AdPlatform.TT.getPlatformType()
                        , AdType.SPLASH_AD.getAdType(),adRequest);
                reportData.setReportType(ReportType.CLICK.getReportType());
                TtHolder.getInstance().getAd().sendReport(reportData, adRequest);
            }

            @Override
            public void onAdShow(View view, int i) {
                if (null != listener) {
                    listener.onAdShow();
                    listener.onAdPresent();
                }

                reportData.setReportType(ReportType.EXPOSURE.getReportType());
                adRequest.setReportData(reportData);
                eventHelper.reportExposure(placementId, appId, codeId, AdPlatform.TT.getPlatformType()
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
    public PlatformKey getPlatform() {
        return PlatformKey.kTTPlatform;
    }

    @Override
    public void onSuccess(int code, Object flag, String response, Object orgRequest) {
        if (code == 109 && orgRequest instanceof AdRequest) {
            TtHolder.getInstance().getAd().sendReport(reportData, adRequest);
        }
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getSlotId() {
        return codeId;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    @Override
    public void showAd(ViewGroup container) {
        splashContainer.addView(splashAd.getSplashView(), layoutParams);
        container.addView(splashContainer);

        if (!splashShown) {

            reportDisplay(TtHolder.getInstance().getAd(), adRequest.getRequestInfo().copyBaseData(), AdPlatform.TT.getPlatformType(),getSlotId(),appId);

            splashShown = true;
        }
    }

}
