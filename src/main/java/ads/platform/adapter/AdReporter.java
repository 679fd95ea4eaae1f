/*
 * Builds and sends request-type report records for each kind of ad object the SDK loads. Every
 * method here follows the same steps. It fills a fresh ReportData with the placement and app ids,
 * the REQUEST report type and the platform enum's ordinal as text, then adds the union place id
 * and request tag when present. It then picks the union app id for four recognised platforms from
 * ads.api.AdManager and hands the record, with the RequestInfo, to the report sink held by
 * app.ad.manager.AdManager. That sink must be set through setLoader before any method here runs,
 * or the final call dereferences null.
 */
package ads.platform.adapter;

import ads.api.BannerAdObject;
import ads.api.DrawAdObject;
import ads.api.FeedAdObject;
import ads.api.InterstitialAdObject;
import ads.api.LoadedAd;
import ads.api.SplashAdObject;
import ads.api.ViewAd;
import ads.api.platform.AdPlatform;
import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;
import app.ad.manager.AdManager;
import app.core.StringUtils;

/**
 * Holds only static methods and no state, so each call builds and sends its own ReportData.
 */
public class AdReporter {

    // Splash
    public static void reportBidRequest(SplashAdObject object, String placementId, String appId, RequestInfo adRequest) {
        ReportData reportData = new ReportData();
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setReportType(ReportType.REQUEST.getReportType());
        // The platform is sent as its enum ordinal in decimal text, so a platform with ordinal 2
        // is reported as "2". Reordering the AdPlatform constants changes the values sent.
        reportData.setPlatform("" + object.getPlatform().ordinal());
        // Ordinal 0 gets no union place id, so that field keeps whatever ReportData starts with;
        // every other ordinal copies it from the ad object.
        if (object.getPlatform().ordinal() != 0) {
            reportData.setUnionPlaceId(object.getUnionPlaceId());
        }
        // A blank request tag is left out rather than sent, so the record keeps its initial tag
        // value.
        if (!StringUtils.isBlank(object.getRequestTag())) {
            reportData.setRequestTag(object.getRequestTag());
        }
        // Only the four platforms named here get a union app id; any other platform leaves the
        // field unset. The ids come from the ads.api AdManager singleton, a different class from
        // the app.ad.manager AdManager used for sending below.
        if (object.getPlatform().equals(AdPlatform.kBDPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getBdAppId());
        }else if (object.getPlatform().equals(AdPlatform.kGDTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getGdtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kTTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getTtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kKSPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getKsAppId());
        }
        // Sending is delegated to the sink registered in app.ad.manager.AdManager along with the
        // caller's request info. This method returns nothing and does not report whether the send
        // worked.
        AdManager.getInstance().getLoader().report(reportData, adRequest);
    }

    /**
     * Builds the same request report from a FeedAdObject's platform, place id and tag.
     */
    public static void reportNativeRequest(FeedAdObject object, String placementId, String appId, RequestInfo adRequest) {
        ReportData reportData = new ReportData();
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setReportType(ReportType.REQUEST.getReportType());
        reportData.setPlatform("" + object.getPlatform().ordinal());
        if (object.getPlatform().ordinal() != 0) {
            reportData.setUnionPlaceId(object.getUnionPlaceId());
        }
        if (!StringUtils.isBlank(object.getRequestTag())) {
            reportData.setRequestTag(object.getRequestTag());
        }
        if (object.getPlatform().equals(AdPlatform.kBDPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getBdAppId());
        }else if (object.getPlatform().equals(AdPlatform.kGDTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getGdtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kTTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getTtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kKSPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getKsAppId());
        }
        AdManager.getInstance().getLoader().report(reportData, adRequest);
    }

    /**
     * Works on a ViewAd response. The request tag is copied once without a check and again only if
     * not blank, so a blank tag from the response still ends up in the record.
     */
    public static void reportSplashRequest(ViewAd response, String placementId, String appId, RequestInfo adRequest) {
        ReportData reportData = new ReportData();
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setReportType(ReportType.REQUEST.getReportType());
        reportData.setPlatform("" + response.getPlatform().ordinal());
        reportData.setRequestTag(response.getRequestTag());
        if (response.getPlatform().ordinal() != 0) {
            reportData.setUnionPlaceId(response.getUnionPlaceId());
        }
        if (!StringUtils.isBlank(response.getRequestTag())) {
            reportData.setRequestTag(response.getRequestTag());
        }
        if (response.getPlatform().equals(AdPlatform.kBDPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getBdAppId());
        }else if (response.getPlatform().equals(AdPlatform.kGDTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getGdtAppId());
        }else if (response.getPlatform().equals(AdPlatform.kTTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getTtAppId());
        }else if (response.getPlatform().equals(AdPlatform.kKSPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getKsAppId());
        }
        AdManager.getInstance().getLoader().report(reportData, adRequest);
    }

    /**
     * Sends a REQUEST-type report, as every method here does, built from a BannerAdObject's
     * platform, place id and tag.
     */
    public static void reportClick(BannerAdObject object, String placementId, String appId, RequestInfo adRequest) {
        ReportData reportData = new ReportData();
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setReportType(ReportType.REQUEST.getReportType());
        reportData.setPlatform("" + object.getPlatform().ordinal());
        if (object.getPlatform().ordinal() != 0) {
            reportData.setUnionPlaceId(object.getUnionPlaceId());
        }
        if (!StringUtils.isBlank(object.getRequestTag())) {
            reportData.setRequestTag(object.getRequestTag());
        }
        if (object.getPlatform().equals(AdPlatform.kBDPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getBdAppId());
        }else if (object.getPlatform().equals(AdPlatform.kGDTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getGdtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kTTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getTtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kKSPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getKsAppId());
        }
        AdManager.getInstance().getLoader().report(reportData, adRequest);
    }

    /**
     * Builds the same request report from a DrawAdObject.
     */
    public static void reportFeedRequest(DrawAdObject object, String placementId, String appId, RequestInfo adRequest) {
        ReportData reportData = new ReportData();
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setReportType(ReportType.REQUEST.getReportType());
        reportData.setPlatform("" + object.getPlatform().ordinal());
        if (object.getPlatform().ordinal() != 0) {
            reportData.setUnionPlaceId(object.getUnionPlaceId());
        }
        if (!StringUtils.isBlank(object.getRequestTag())) {
            reportData.setRequestTag(object.getRequestTag());
        }
        if (object.getPlatform().equals(AdPlatform.kBDPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getBdAppId());
        }else if (object.getPlatform().equals(AdPlatform.kGDTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getGdtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kTTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getTtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kKSPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getKsAppId());
        }
        AdManager.getInstance().getLoader().report(reportData, adRequest);
    }

    /**
     * Builds the request report from an InterstitialAdObject and is the only method here that also
     * copies the object's extra data into the record.
     */
    public static void reportImpression(InterstitialAdObject object, String placementId, String appId, RequestInfo adRequest) {
        ReportData reportData = new ReportData();
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setReportType(ReportType.REQUEST.getReportType());
        reportData.setPlatform("" + object.getPlatform().ordinal());

        // The extra value is copied as given, with no blank check, unlike the request tag below.
        reportData.setExtra(object.getExtra());

        if (object.getPlatform().ordinal() != 0) {
            reportData.setUnionPlaceId(object.getUnionPlaceId());
        }
        if (!StringUtils.isBlank(object.getRequestTag())) {
            reportData.setRequestTag(object.getRequestTag());
        }
        if (object.getPlatform().equals(AdPlatform.kBDPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getBdAppId());
        }else if (object.getPlatform().equals(AdPlatform.kGDTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getGdtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kTTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getTtAppId());
        }else if (object.getPlatform().equals(AdPlatform.kKSPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getKsAppId());
        }
        AdManager.getInstance().getLoader().report(reportData, adRequest);
    }

    /**
     * Builds the request report from a LoadedAd response, with the same ordinal, tag and union app
     * id rules as reportBidRequest.
     */
    public static void reportRewardRequest(LoadedAd response, String placementId, String appId, RequestInfo adRequest) {
        ReportData reportData = new ReportData();
        reportData.setPlacementId(placementId);
        reportData.setAppId(appId);
        reportData.setReportType(ReportType.REQUEST.getReportType());
        reportData.setPlatform("" + response.getPlatform().ordinal());
        if (response.getPlatform().ordinal() != 0) {
            reportData.setUnionPlaceId(response.getUnionPlaceId());
        }
        if (!StringUtils.isBlank(response.getRequestTag())) {
            reportData.setRequestTag(response.getRequestTag());
        }
        if (response.getPlatform().equals(AdPlatform.kBDPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getBdAppId());
        }else if (response.getPlatform().equals(AdPlatform.kGDTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getGdtAppId());
        }else if (response.getPlatform().equals(AdPlatform.kTTPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getTtAppId());
        }else if (response.getPlatform().equals(AdPlatform.kKSPlatform)) {
            reportData.setUnionAppId(ads.api.AdManager.getInstance().getKsAppId());
        }
        AdManager.getInstance().getLoader().report(reportData, adRequest);
    }

}
