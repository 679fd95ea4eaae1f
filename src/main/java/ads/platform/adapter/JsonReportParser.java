/*
 * Extracts a report payload from an ad object by reading two nested fields reflectively, parsing
 * the value's text as JSON with JsonUtils, and keeping the first element of one array. The two
 * parse methods have identical bodies. Each returns an ABReportData that always carries the common
 * ids from fillCommonFields, with the payload and exists flag set only when a non-blank first
 * element was found. Any exception is printed and swallowed, so callers must check the exists flag
 * instead of catching.
 */
package ads.platform.adapter;

import app.LookupText;
import com.ab.ads.entity.ABReportData;
import app.core.JsonUtils;
import app.core.Logger;
import app.core.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonReportParser {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static JsonReportParser instance;

    /**
     * Set once at construction through LookupText and written into every record by
     * fillCommonFields.
     */
    public String platformType = LookupText.decode(new byte[]{},"");
    public String os = LookupText.decode(new byte[]{},"");

    public static JsonReportParser getInstance() {
        if (instance == null) {
            instance = new JsonReportParser();
        }
        return instance;
    }

    public ABReportData parseJsonReport(Object adObject, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {
        boolean finish = false;
        ABReportData reportData = new ABReportData();
        try {
            // The second field's value is turned into text with toString before parsing. A null
            // result from JsonUtils skips the whole payload block, including the warning.
            JSONObject jObj = JsonUtils.parseJson(FieldAccessor.of(FieldAccessor.of(adObject).get(LookupText.decode(new byte[]{},"")))
                    .get(LookupText.decode(new byte[]{},"")).toString());
            if (jObj != null) {
                // optJSONArray gives null when the key is absent or not an array; the length call
                // below then throws, and the catch handles it.
                JSONArray infoJson =  jObj.optJSONArray(LookupText.decode(new byte[]{},""));
                Object obj = null;
                // Only index 0 is used. An empty array leaves obj null and rslt empty, which fails
                // the blank check below.
                if(infoJson.length() > 0){
                    obj = infoJson.get(0);
                }
                String rslt = "";
                if(obj != null){
                    rslt = obj.toString();
                }
                // A first element such as {"a":1} becomes the text {"a":1} stored as union data.
                // Text that StringUtils treats as blank or a placeholder leaves finish false.
                if (!StringUtils.isBlankOrPlaceholder(rslt)) {
                    finish = true;
                    Logger.debug(LookupText.decode(new byte[]{},""),  rslt +  "", true);
                    reportData.setUnion_data(rslt + "");
                    reportData.setReportDataIsExist(true);
                }
                // Logged only when JSON was parsed but no usable first element was found.
                if (!finish) {
                    Logger.warn(LookupText.decode(new byte[]{},""), false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        fillCommonFields(unionAppId, unionPlaceId, appId, placementId, adType, reportData);

        return reportData;
    }

    /**
     * Writes the caller's ids, the ad type as decimal text, and this instance's os and
     * platformType into the record; final, so it cannot be overridden.
     */
    public final void fillCommonFields(String unionAppId, String unionPlaceId, String appId, String placementId, int adType, ABReportData reportData) {
        reportData.setApp_id(appId);
        reportData.setOs(os);
        reportData.setPlacement_id(placementId);
        reportData.setPlatform_type(platformType);
        reportData.setAd_type(String.valueOf(adType));
        reportData.setUnion_app_id(unionAppId);
        reportData.setUnion_place_id(unionPlaceId);
    }

    /**
     * A separate entry point, named for reward ads, whose steps match parseJsonReport exactly.
     */
    public ABReportData parseJsonRewardReport(Object adObject, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {
        boolean finish = false;
        ABReportData reportData = new ABReportData();
        try {
            JSONObject jObj = JsonUtils.parseJson(FieldAccessor.of(FieldAccessor.of(adObject).get(LookupText.decode(new byte[]{},"")))
                    .get(LookupText.decode(new byte[]{},"")).toString());
            if (jObj != null) {
                JSONArray infoJson =  jObj.optJSONArray(LookupText.decode(new byte[]{},""));
                Object obj = null;
                if(infoJson.length() > 0){
                    obj = infoJson.get(0);
                }
                String rslt = "";
                if(obj != null){
                    rslt = obj.toString();
                }
                if (!StringUtils.isBlankOrPlaceholder(rslt)) {
                    finish = true;
                    Logger.debug(LookupText.decode(new byte[]{},""),  rslt +  "",true);
                    reportData.setUnion_data(rslt + "");
                    reportData.setReportDataIsExist(true);
                }
                if (!finish) {
                    Logger.warn(LookupText.decode(new byte[]{},""), false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        fillCommonFields(unionAppId, unionPlaceId, appId, placementId, adType, reportData);

        return reportData;
    }
}
