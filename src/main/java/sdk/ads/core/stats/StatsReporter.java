/*
 * Sends one stats request per report item through a single AdApi, whose callback ignores success
 * and logs each failure as a warning.
 */
package sdk.ads.core.stats;

import java.util.List;

import ad.report.ReportItem;
import ads.model.RequestInfo;
import app.ads.request.AdApi;
import app.core.Logger;
import app.net.callback.ResultCallback;

/**
 * Sends the load statistics of an ad flow, one stats report (request 109) per platform.
 */
public class StatsReporter {

    public static void reportEvents(String placementId, List<ReportItem> items, RequestInfo request) {
        // Without request info nothing is sent at all, not even the items.
        if (request == null) {
            return;
        }
        AdApi api = new AdApi(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String url, Object tag) {
            }

            @Override
            public void onError2(int status, String message, int code, Object tag, Exception e) {
                // A failed report is only logged and is not retried.
                Logger.warn(message, true);
            }
        });
        // items must not be null; an empty list sends nothing, and the calls are issued in list
        // order.
        for (ReportItem item : items) {
            api.reportStats(placementId, item.eventName, item.eventValue, item.errorCode, item.sequence, request);
        }
    }
}
