/*
 * Extracts a report payload from an ad object by following a chain of reflectively read nested
 * fields and serialising the final value to JSON with Gson. parseReport walks six levels and
 * parseRewardReport five. Both return an ABReportData whose common ids come from fillCommonFields
 * on every path, with the payload and exists flag set only when the final value is non-null and
 * not blank. Exceptions are printed and swallowed.
 */
package ads.platform.adapter;

import app.StringDecoder4;
import com.ab.ads.entity.ABReportData;
import app.core.Logger;
import app.core.StringUtils;
import com.google.gson.Gson;

public class UnionReportParser {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static UnionReportParser instance;

    /**
     * Set once at construction through StringDecoder4 and written into every record by
     * fillCommonFields.
     */
    public String platformType = StringDecoder4.decode(new byte[]{}, "");
    public String os = StringDecoder4.decode(new byte[]{}, "");

    public static UnionReportParser getInstance() {
        if (instance == null) {
            instance = new UnionReportParser();
        }
        return instance;
    }

    public ABReportData parseReport(Object adObject, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {
        boolean finish = false;
        ABReportData reportData = new ABReportData();
        try {
            // Six chained reads. Any read that throws abandons extraction, but the record is still
            // completed with the common fields below.
            Object obj = FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(adObject)
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, "")))
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, "")))
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, ""));
            // The blank test uses the value's toString, while the stored text is Gson's JSON form
            // of the object. A String value therefore ends up quoted, for example abc is stored as
            // "abc".
            if (obj == null || StringUtils.isBlankOrPlaceholder(obj.toString())) {
            } else {
                String objStr = new Gson().toJson(obj);
                // The payload is logged before storing; parseRewardReport skips this log.
                Logger.debug(StringDecoder4.decode(new byte[]{}, ""), StringDecoder4.decode(new byte[]{}, "") + objStr, true);
                reportData.setUnion_data(objStr);
                reportData.setReportDataIsExist(true);
                finish = true;
            }
            if (!finish) {
                Logger.warn(StringDecoder4.decode(new byte[]{}, ""), false);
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
     * Reads five levels instead of six and does not log the payload; otherwise it behaves like
     * parseReport.
     */
    public ABReportData parseRewardReport(Object adObject, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {
        boolean finish = false;
        ABReportData reportData = new ABReportData();
        try {
            Object obj = FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(adObject)
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, "")))
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, "")))
                    .get(StringDecoder4.decode(new byte[]{}, ""));

            if (obj == null || StringUtils.isBlankOrPlaceholder(obj.toString())) {
            } else {
                String objStr = new Gson().toJson(obj);
                reportData.setUnion_data(objStr);
                reportData.setReportDataIsExist(true);
                finish = true;
            }
            if (!finish) {
                Logger.warn(StringDecoder4.decode(new byte[]{}, ""), false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        fillCommonFields(unionAppId, unionPlaceId, appId, placementId, adType, reportData);
        return reportData;
    }
}
