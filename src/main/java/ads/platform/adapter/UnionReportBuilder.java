/*
 * Builds an ABReportData from an SDK ad object in several steps. It reads a field of the ad
 * through FieldAccessor, invokes a no-argument method declared on that field's class, and stores
 * the result when it is a non-blank JSON object. Both build methods then copy the ids and ad type
 * through fillCommonFields, so a record comes back even when reflection or parsing fails. Only
 * union_data and the exists flag depend on that extraction. One shared instance, created on the
 * first getInstance call, holds the os and platform strings written to every record.
 */
package ads.platform.adapter;

import app.StringDecoder;
import com.ab.ads.entity.ABReportData;
import app.core.Logger;
import app.core.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;

/**
 * @description 上报数据生成方法</p>
 */
public class UnionReportBuilder {

    /**
     * Created lazily by getInstance; the field is public, so code can also replace it directly.
     */
    public static UnionReportBuilder instance;
    /**
     * Decoded once per instance and written to every record by fillCommonFields.
     */
    public String platformType = StringDecoder.decode(new byte[]{}, "");
    public String osType = StringDecoder.decode(new byte[]{}, "");

    public static UnionReportBuilder getInstance() {
        if (instance == null) {
            instance = new UnionReportBuilder();
        }
        return instance;
    }

    /**
     * 构建广告数据
     */
    public ABReportData buildReport(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        ABReportData adReportData = new ABReportData();
        boolean hasUnionData = false;

        try {
            Class<? extends Object> unionClazz = null;
            FieldAccessor objAccessor = FieldAccessor.of(ad);
            // A null value here skips the method call, leaving the record without union data.
            Object temp = objAccessor.get(StringDecoder.decode(new byte[]{}, ""));
            Object unionRespObj = null;
            if (null != temp) {
                unionClazz = temp.getClass();
                // getDeclaredMethod searches only methods declared on the runtime class itself,
                // not inherited ones. A missing method throws, and the catch below handles it.
                Method method = unionClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
                method.setAccessible(true);
                unionRespObj = method.invoke(temp);
            }

            // Blank or placeholder text counts as no data.
            if (null != unionRespObj && !StringUtils.isBlankOrPlaceholder(unionRespObj.toString())) {
                JsonParser jsonParser = new JsonParser();
                // getAsJsonObject throws for arrays and primitives, so only a JSON object is
                // accepted. The stored string is Gson's re-serialised form, not the raw text.
                JsonElement unionJson = jsonParser.parse(unionRespObj.toString()).getAsJsonObject();
                Logger.verbose(StringDecoder.decode(new byte[]{}, "") + unionJson.toString(), true);
                adReportData.setUnion_data(unionJson.toString());
                adReportData.setReportDataIsExist(true);

                hasUnionData = true;
            }
            if (hasUnionData == false) {
                Logger.warn(StringDecoder.decode(new byte[]{}, ""), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fillCommonFields(unionAppId, unionPlaceId, input, output, adtype, adReportData);
        return adReportData;
    }

    /**
     * Example: buildReport(ad, "u1", "p1", "a1", "x1", 2) produces app_id a1, placement_id x1,
     * union_app_id u1, union_place_id p1 and ad_type "2".
     */
    public final void fillCommonFields(String unionAppId, String unionPlaceId, String app_id, String placement_id, int ad_type, ABReportData adReportData) {
        adReportData.setApp_id(app_id);
        adReportData.setOs(osType);
        adReportData.setPlacement_id(placement_id);
        adReportData.setPlatform_type(platformType);
        adReportData.setAd_type(String.valueOf(ad_type));
        adReportData.setUnion_app_id(unionAppId);
        adReportData.setUnion_place_id(unionPlaceId);
    }

    /**
     * Works like buildReport, except the no-data warning is logged only when the field was found;
     * a null field produces no log.
     */
    public ABReportData buildCachedReport(Object ad, String unionAppId, String unionPlaceId, String input, String output, int adtype) {
        ABReportData adReportData = new ABReportData();
        boolean hasUnionData = false;
        try {
            FieldAccessor objAccessor = FieldAccessor.of(ad);
            Object temp = objAccessor.get(StringDecoder.decode(new byte[]{}, ""));
            if (null != temp) {
                Method method = temp.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
                method.setAccessible(true);
                Object unionRespObj = method.invoke(temp);
                if (null != unionRespObj && !StringUtils.isBlankOrPlaceholder(unionRespObj.toString())) {
                    JsonParser jsonParser = new JsonParser();
                    JsonElement unionJson = jsonParser.parse(unionRespObj.toString()).getAsJsonObject();
                    Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + unionJson, true);
                    adReportData.setUnion_data(unionJson.toString());
                    adReportData.setReportDataIsExist(true);
                    hasUnionData = true;
                }
                if (hasUnionData == false) {
                    Logger.warn(StringDecoder.decode(new byte[]{}, ""), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fillCommonFields(unionAppId, unionPlaceId, input, output, adtype, adReportData);
        return adReportData;
    }

}
