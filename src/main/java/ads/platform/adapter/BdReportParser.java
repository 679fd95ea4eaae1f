package ads.platform.adapter;

import android.util.Log;

import app.ads.sdk.data.AdReportData;
import app.core.Logger;
import app.core.StringUtils;
import g.r.b.x.l_2;
import g.r.b.x.o;
import g.r.b.x.q;

public class BdReportParser {

    public static BdReportParser instance;
    public String platformType = "3";
    public String os = "android";

    public static BdReportParser getInstance() {
        if (instance == null) {
            instance = new BdReportParser();
        }
        return instance;
    }


    public AdReportData parseSplashReport(Object obj, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {
        boolean finish = false;
        AdReportData mAdReportData = new AdReportData();
        try {
            Object jObj = FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(obj).get("")).get(""))
                    .get("adProdTemplate")).get("")).get("");
            if (jObj == null || StringUtils.isBlankOrNullText(jObj.toString())) {
            } else {
                l_2 jslr = new q().a(jObj.toString()).b().k("").i(0).b();
                Logger.debug("print", "" + jslr.toString(), true);
                mAdReportData.setUnion_data(jslr.toString());
                mAdReportData.setReportDataIsExist(true);
                finish = true;
            }
            if (!finish) {
                Logger.warn("bd splash report parse fail----------------------------------!!!!!!!!!!!!!!!!!!! 请通知开发者处理", false);
            }

        } catch (Exception e) {
            Logger.warn(Log.getStackTraceString(e), true);
        }

        fillCommonFields(unionAppId, unionPlaceId, appId, placementId, adType, mAdReportData);

        return mAdReportData;
    }

    public final void fillCommonFields(String unionAppId, String unionPlaceId, String appId, String placementId, int adType, AdReportData mAdReportData) {
        mAdReportData.setApp_id(appId);
        mAdReportData.setOs(os);
        mAdReportData.setPlacement_id(placementId);
        mAdReportData.setPlatform_type(platformType);
        mAdReportData.setAd_type(String.valueOf(adType));
        mAdReportData.setUnion_app_id(unionAppId);
        mAdReportData.setUnion_place_id(unionPlaceId);
    }

    public AdReportData parseRewardReport(Object obj, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {

        boolean finish = false;
        AdReportData mAdReportData = new AdReportData();
        try {
            Object jObj = FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(obj).get("")).get(""))
                    .get("adProdTemplate")).get("")).get("");
            if (jObj == null || StringUtils.isBlankOrNullText(jObj.toString())) {
            } else {
                o rslt0 = new q().a(jObj.toString()).b().j("").a().i(0).b();
                rslt0.l("ad_html");

                Logger.debug("print", "" + rslt0.toString(), true);
                mAdReportData.setUnion_data(rslt0.toString());
                mAdReportData.setReportDataIsExist(true);
                finish = true;
            }
            if (!finish) {
                Logger.warn("bd reward report parse fail----------------------------------!!!!!!!!!!!!!!!!!!! 请通知开发者处理", false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        fillCommonFields(unionAppId, unionPlaceId, appId, placementId, adType, mAdReportData);

        return mAdReportData;
    }

}
