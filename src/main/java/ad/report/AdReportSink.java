package ad.report;

import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;

/**
 * Where the ad adapters send the events of their ads.
 */
public interface AdReportSink {

    /**
     * An event (request, exposure, click, reward, video complete) of an ad.
     */
    void report(ReportData data, RequestInfo request);

    /**
     * The click statistics of a network ad.
     */
    void reportClick(String placementId, String appId, String unitId, int platformType, int adType, RequestInfo request);

    /**
     * A click on a landing page, reported to the ad's click link.
     */
    void trackClick(String clickUrl);
}
