package ad.report;

import com.google.gson.Gson;

import ads.model.RequestInfo;
import app.ads.request.AdApi;
import app.core.Logger;
import app.net.callback.ResultCallback;
import app.ads.sdk.data.ReportData;

/**
 * The report sink of the SDK settings: click statistics go out as stats reports (request 109),
 * landing-page clicks as click reports (request 107); the tree has no server call for the other ad
 * events, so those are logged.
 */
public class AdReportSinkImpl implements AdReportSink, ResultCallback {
    private static final String TAG = AdReportSinkImpl.class.getSimpleName();
    private final AdApi api = new AdApi(this);

    @Override
    public void report(ReportData data, RequestInfo request) {
        Logger.verbose(TAG, new Gson().toJson(data), true);
    }

    @Override
    public void reportClick(String placementId, String appId, String unitId, int platformType, int adType, RequestInfo request) {
        api.reportStats(placementId, appId, unitId, platformType, adType, request);
    }

    @Override
    public void trackClick(String clickUrl) {
        api.reportExposure(clickUrl, new RequestInfo(), 0, 0, 0, 0, 0, 0, 0, null);
    }

    @Override
    public void onSuccess(int code, Object data, String url, Object tag) {
    }

    @Override
    public void onError2(int status, String message, int code, Object tag, Exception e) {
        Logger.warn(TAG, code + " " + status + " " + message, true);
    }
}
