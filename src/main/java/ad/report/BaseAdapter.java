package ad.report;

import ads.api.AdPlatformInfo;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;

/**
 * Base of the loaded ad objects: reports their display and answers the report fields that the
 * objects leave out.
 */
public abstract class BaseAdapter implements AdPlatformInfo {

    /**
     * Reports that the ad is shown.
     */
    public void reportShow(AdReportSink sink, ReportData data, int platformType, String slotId, String appId) {
        data.setReportType(ReportType.EXPOSURE.getReportType());
        data.setPlatformType(String.valueOf(platformType));
        data.setSlotId(slotId);
        data.setAppId(appId);
        sink.report(data, null);
    }

    @Override
    public String getUnionPlaceId() {
        return getSlotId();
    }

    @Override
    public String getRequestTag() {
        return null;
    }

    @Override
    public String getExtra() {
        return null;
    }
}
