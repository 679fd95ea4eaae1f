package ads.platform.adapter;

import app.StringDecoder4;
import app.ads.sdk.data.AdReportData;
import app.core.Logger;
import app.core.StringUtils;
import g.r.b.x.f_2;

public class UnionReportParser {

    public static UnionReportParser instance;

    public String platformType = StringDecoder4.decode(new byte[]{}, "");
    public String os = StringDecoder4.decode(new byte[]{}, "");

    public static UnionReportParser getInstance() {
        if (instance == null) {
            instance = new UnionReportParser();
        }
        return instance;
    }

    public AdReportData parseReport(Object adObject, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {
        boolean finish = false;
        AdReportData reportData = new AdReportData();
        try {
            Object obj = FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(adObject)
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, "")))
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, "")))
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, ""));
            if (obj == null || StringUtils.isBlankOrNullText(obj.toString())) {
            } else {
                String objStr = new f_2().r(obj);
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

    public final void fillCommonFields(String unionAppId, String unionPlaceId, String appId, String placementId, int adType, AdReportData reportData) {
        reportData.setApp_id(appId);
        reportData.setOs(os);
        reportData.setPlacement_id(placementId);
        reportData.setPlatform_type(platformType);
        reportData.setAd_type(String.valueOf(adType));
        reportData.setUnion_app_id(unionAppId);
        reportData.setUnion_place_id(unionPlaceId);
    }

    public AdReportData parseRewardReport(Object adObject, String unionAppId, String unionPlaceId, String appId, String placementId, int adType) {
        boolean finish = false;
        AdReportData reportData = new AdReportData();
        try {
            Object obj = FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(FieldAccessor.of(adObject)
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, "")))
                    .get(StringDecoder4.decode(new byte[]{}, ""))).get(StringDecoder4.decode(new byte[]{}, "")))
                    .get(StringDecoder4.decode(new byte[]{}, ""));

            if (obj == null || StringUtils.isBlankOrNullText(obj.toString())) {
            } else {
                String objStr = new f_2().r(obj);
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
