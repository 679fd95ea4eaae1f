/*
 * A thin facade over AdRequests. Each public method forwards its arguments to the matching
 * AdRequests method on the shared requests instance and adds the listener inherited from
 * ResultDispatcher as the callback. The ResultCallback given to the constructor goes to the
 * superclass, so the results of every call pass through that dispatcher. Only reportStats does any
 * work of its own, logging a warning before it forwards.
 */
package app.ads.request;

import com.ab.ads.entity.ABReportData;
import ads.model.RequestInfo;
import g.ads.request.data.AdUnionRequest;
import ads.api.config.AdParams;
import app.net.dispatch.ResultDispatcher;
import app.net.callback.ResultCallback;
import app.core.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告
 */
public class AdApi extends ResultDispatcher {
    /**
     * Public and non-final, so callers may swap it out. Every forwarding method reads this field
     * at call time, so a replacement affects only calls made after it.
     */
    public AdRequests requests = new AdRequests();

    public AdApi(ResultCallback callback) {
        super(callback);
    }

    public void reportFlow(AdUnionRequest req) {
        requests.reportFlow(req, listener);
    }

    /**
     * 请求广告位
     *
     * @param url
     */
    public void requestPlacement(Object token, String url) {
        requests.requestPlacement(token, url, listener);
    }

    /**
     * 请求ab广告
     *
     * @param types
     * @param ia
     * @param adParams
     */
    public void requestBidding(Object token, List<String> types, boolean ia, Map<String, Map<String, String>> u, AdParams adParams, RequestInfo adRequest) {
        // The argument order differs from AdRequests.requestBidding, which takes the listener just
        // before adRequest.
        requests.requestBidding(token, types, ia, u, adParams, listener, adRequest);
    }

    /**
     * 上报曝光
     */
    public void reportExposure(String
                                       url, RequestInfo
                                       adRequest, int b_down, int b_up, int s_down, int s_up, int rate_w, int rate_h, int mf_time, Object token) {
        requests.reportExposure(url, adRequest, b_down, b_up, s_down, s_up, rate_w, rate_h, mf_time, listener, token);
    }

    /**
     * 上报点击
     */
    public void reportClick(String url, RequestInfo adRequest, Object token) {
        requests.reportClick(url, adRequest, listener, token);
    }

    /**
     * 上报自定义统计信息
     *
     * @param requestTpe
     * @param errorCode
     * @param errorMsg
     * @param interval
     * @param count
     * @param adRequest
     */
    public void reportStats(String
                                    requestTpe, String
                                    errorCode, String
                                    errorMsg, int interval, int count, RequestInfo
                                    adRequest) {
        Logger.warn(g.i_2.a(new byte[]{}, ""), true);
        requests.reportStats(requestTpe, errorCode, errorMsg, interval, count, adRequest, listener);
    }

    /**
     * A raw HashMap reaches AdRequests.requestLog's HashMap<String, Object> parameter through an
     * unchecked conversion. That method adds the common entries into this same map, so the
     * caller's map is changed.
     */
    public void requestLog(HashMap log) {
        requests.requestLog(log, listener);
    }

    /**
     * 批量上报
     */
    public void reportBatch(List<ABReportData> data, RequestInfo adRequest) {
        requests.reportBatch(data, adRequest, listener);
    }

    /**
     * 加载配置
     *
     * @param isSdkInit
     */
    public void requestSettings(boolean isSdkInit) {
        requests.requestSettings(listener, isSdkInit);
    }
}
