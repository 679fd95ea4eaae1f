/*
 * Pulls a JSON ad payload out of a BD-platform ad object by reading a chain of nested fields
 * reflectively through FieldAccessor, then stores it with the common identifying fields in an
 * ABReportData. Both parse methods always return a record. The payload and exists flag are set
 * only when extraction succeeds, while fillCommonFields runs afterwards on every path, including
 * after an exception.
 */
package ads.platform.adapter;

import android.util.Log;

import com.ab.ads.entity.ABReportData;
import app.core.Logger;
import app.core.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BdReportParser {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static BdReportParser instance;
    /**
     * Fixed values written into every record by fillCommonFields; the platform type here is the
     * string "3".
     */
    public String platformType = "3";
    public String os = "android";

    public static BdReportParser getInstance() {
        if (instance == null) {
            instance = new BdReportParser();
        }
        return instance;
    }


    public ABReportData parseSplashReport(Object obj, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {
        boolean finish = false;
        ABReportData mAdReportData = new ABReportData();
        try {
            // Walks five nested fields, one of them adProdTemplate. If any read throws, the catch
            // logs it and the record still receives its common fields below.
            Object jObj = FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(obj).get("")).get(""))
                    .get("adProdTemplate")).get("")).get("");
            if (jObj == null || StringUtils.isBlankOrPlaceholder(jObj.toString())) {
            } else {
                // Parses the text as a JSON object and keeps only the first element of one of its
                // arrays. An empty array or a non-object element throws and lands in the catch.
                JsonElement jslr = new JsonParser().parse(jObj.toString()).getAsJsonObject().getAsJsonArray("").get(0).getAsJsonObject();
                Logger.debug("print", "" + jslr.toString(), true);
                mAdReportData.setUnion_data(jslr.toString());
                mAdReportData.setReportDataIsExist(true);
                finish = true;
            }
            // Reached when the extracted value is null or blank; a warning is logged and the
            // record goes back without payload.
            if (!finish) {
                Logger.warn("bd splash report parse fail----------------------------------!!!!!!!!!!!!!!!!!!! 请通知开发者处理", false);
            }

        } catch (Exception e) {
            Logger.warn(Log.getStackTraceString(e), true);
        }

        fillCommonFields(unionAppId, unionPlaceId, appId, placementId, adType, mAdReportData);

        return mAdReportData;
    }

    /**
     * Writes the caller's ids, the ad type as decimal text (for example 4 becomes "4"), and this
     * instance's os and platformType into the record. Being final, it cannot be overridden.
     */
    public final void fillCommonFields(String unionAppId, String unionPlaceId, String appId, String placementId, int adType, ABReportData mAdReportData) {
        mAdReportData.setApp_id(appId);
        mAdReportData.setOs(os);
        mAdReportData.setPlacement_id(placementId);
        mAdReportData.setPlatform_type(platformType);
        mAdReportData.setAd_type(String.valueOf(adType));
        mAdReportData.setUnion_app_id(unionAppId);
        mAdReportData.setUnion_place_id(unionPlaceId);
    }

    /**
     * Same extraction as parseSplashReport, except the first array element has its ad_html member
     * removed before it is stored, so that markup is not part of the payload; exceptions are
     * printed rather than logged.
     */
    public ABReportData parseRewardReport(Object obj, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {

        boolean finish = false;
        ABReportData mAdReportData = new ABReportData();
        try {
            Object jObj = FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(obj).get("")).get(""))
                    .get("adProdTemplate")).get("")).get("");
            if (jObj == null || StringUtils.isBlankOrPlaceholder(jObj.toString())) {
            } else {
                JsonObject rslt0 = new JsonParser().parse(jObj.toString()).getAsJsonObject().get("").getAsJsonArray().get(0).getAsJsonObject();
                rslt0.remove("ad_html");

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
