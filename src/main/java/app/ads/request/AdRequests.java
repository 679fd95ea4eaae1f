/*
 * Builds and sends the ad client's HTTP calls: the settings, placement and bidding requests, and
 * the flow, exposure, click, stats, log and batch reports. Each method fills a HashMap of
 * parameters and hands it to an inherited RequestHelper sender: sendPost, sendGet, or
 * sendWithRetries with 10 as its last argument. Most report methods sign through signParams, keyed
 * by the request id, and then call RequestParams.addCommonParams. Every method passes its own
 * distinct numeric code as the sender's first argument, and the callback and an optional token
 * object are passed along with it.
 */
package app.ads.request;

import com.ab.ads.entity.ABReportData;
import ads.model.RequestInfo;
import g.ads.request.data.AdUnionRequest;
import ads.api.config.AdParams;
import g.ads.request.model.params.BidInfo;
import ads.api.platform.AdPlatform;
import g.b.a.n.callback.RequestCallback;
import g.b.a.n.request.RequestHelper;
import ads.util.CryptoUtil;
import ads.util.DeviceInfo2;
import ads.util.RequestParams;
import app.core.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各种Http接口请求实现
 */
public class AdRequests extends RequestHelper {
    /**
     * The signature source joins reqId twice, the current time and DeviceInfo2.randomId() with
     * separator strings. It is encrypted with CryptoUtil using the IV string from getIvString and
     * URL-encoded. The result is stored under one key of the given map, which is changed in place.
     * Because the time is part of the source, two calls with the same reqId at different moments
     * yield different values.
     */
    public final HashMap<String, Object> signParams(String reqId, HashMap<String, Object> params) {
        String signSource = reqId + g.i_2.a(new byte[]{}, "") + reqId + g.i_2.a(new byte[]{}, "")
                + System.currentTimeMillis() + g.i_2.a(new byte[]{}, "") + DeviceInfo2.randomId();

        // If the encoding name is unsupported, the exception is only printed and no signature
        // entry is added. Callers go on and send the map without it.
        try {
            params.put(g.i_2.a(new byte[]{}, ""),
                    URLEncoder.encode(CryptoUtil.encryptString(signSource, CryptoUtil.getIvString()),
                            g.i_2.a(new byte[]{}, "")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returns the same map it changed, so callers may ignore the result, as every caller here
        // does.
        return params;
    }

    /**
     * 请求App配置信息
     *
     * @param callback
     */
    public void requestSettings(RequestCallback callback, boolean isSdkInit) {
        String url = RequestParams.buildUrl(g.i_2.a(new byte[]{}, ""));
        HashMap<String, Object> params = new HashMap<String, Object>();

        // isSdkInit is used only here, passed to fillCommonParams. This endpoint uses
        // fillCommonParams, not addCommonParams.
        RequestParams.fillCommonParams(params, isSdkInit);

        // Sent as a POST with no signature.
        sendPost(104, 10000, url, null, params, callback, null);
    }

    public void reportFlow(AdUnionRequest req, RequestCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        RequestParams.addCommonParams(params);
        params.put(g.i_2.a(new byte[]{}, ""), "" + System.currentTimeMillis());
        params.put(g.i_2.a(new byte[]{}, ""), req.getFlowUniqueId());
        params.put(g.i_2.a(new byte[]{}, ""), req.getPlacementId());
        params.put(g.i_2.a(new byte[]{}, ""), req.getAdType());
        params.put(g.i_2.a(new byte[]{}, ""), req.getTotalTimeout());
        params.put(g.i_2.a(new byte[]{}, ""), req.getAbTimeout());
        params.put(g.i_2.a(new byte[]{}, ""), req.getGdtTimeout());
        params.put(g.i_2.a(new byte[]{}, ""), req.getTtTimeout());
        params.put(g.i_2.a(new byte[]{}, ""), req.getBdTimeout());
        params.put(g.i_2.a(new byte[]{}, ""), req.getKsTimeout());
        // The explicit TypeToken makes Gson serialize the list by the element type
        // AdUnionRequest.AdUnionItem. The result goes into params as a Gson JsonArray object, not
        // as a string.
        com.google.gson.JsonArray adUnionReqDatas = new com.google.gson.Gson()
                .toJsonTree(req.getABAdUnionReqDataList(), new com.google.gson.reflect.TypeToken<List<AdUnionRequest.AdUnionItem>>() {
                }.getType())
                .getAsJsonArray();
        params.put(g.i_2.a(new byte[]{}, ""), adUnionReqDatas);

        String url = RequestParams.buildUrlWithToken(g.i_2.a(new byte[]{}, ""));
        // The signature source here is the flow unique id, not a request id.
        signParams(req.getFlowUniqueId(), params);
        // addCommonParams runs a second time after signing, so the common entries are written both
        // before and after the signature entry.
        RequestParams.addCommonParams(params);
        sendWithRetries(123,
                10000,
                url,
                null,
                params,
                callback,
                null,
                10);
    }

    /**
     * 广告位请求
     *
     * @param callback
     * @param token
     */
    public void requestPlacement(Object token, String url, RequestCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the common params are added. The url is used exactly as the caller gives it, and no
        // signature is made.
        RequestParams.addCommonParams(params);

        sendGet(111, 10000, url, null, params, callback, token);
    }

    /**
     * ab 广告请求
     *
     * @param token
     * @param types
     * @param ia
     * @param u
     * @param adParams
     * @param callback
     */
    public void requestBidding(Object token, List<String> types, boolean ia, Map<String, Map<String, String>> u, AdParams adParams, RequestCallback callback, RequestInfo adRequest) {
        // Changes the RequestInfo passed in: the platform is forced to kABPlatform, and in the
        // single-type case below the sdk is set as well.
        adRequest.setPlatform(AdPlatform.kABPlatform);

        BidInfo bidInfo = new BidInfo();
        String gson = null;

        // Primary and secondary fall back to the defaults each on its own. For example, if primary
        // is set and secondary is null, bidInfo gets primary from adParams and secondary from
        // getDefaults().
        if (adParams != null && adParams.getDefaults() != null) {
            if (adParams.getPrimary() != null) {
                bidInfo.setPrimary(adParams.getPrimary());
            } else {
                bidInfo.setPrimary(adParams.getDefaults().getPrimary());
            }

            if (adParams.getSecondary() != null) {
                bidInfo.setSecondary(adParams.getSecondary());
            } else {
                bidInfo.setSecondary(adParams.getDefaults().getSecondary());
            }

            // gson stays null when adParams or its defaults are null, and that null is still put
            // into params below.
            gson = new com.google.gson.GsonBuilder().create().toJson(bidInfo);
        }

        String url = RequestParams.buildUrl(g.i_2.a(new byte[]{}, ""));
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (adRequest != null) {
            params.put(g.i_2.a(new byte[]{}, ""), adRequest.getRequestId());
        }
        params.put(g.i_2.a(new byte[]{}, ""), gson);
        // Two or more types go as a JSON array string, such as ["a","b"], together with ia as
        // "true" or "false". Exactly one type goes as the bare string, and ia is not sent. An
        // empty list adds neither entry.
        if (types.size() > 1) {
            JSONArray jsonArray = new JSONArray(types);
            params.put(g.i_2.a(new byte[]{}, ""), jsonArray + "");
            params.put(g.i_2.a(new byte[]{}, ""), ia + "");
        } else if (types.size() == 1) {
            params.put(g.i_2.a(new byte[]{}, ""), types.get(0));

            // Store the single sdk on the request.
            adRequest.setSdk(types.get(0));

            // Map keys are unique, so at most one entry of u matches the single type. Its inner
            // map is merged into params and overwrites any same-named keys already there.
            if (u != null && u.size() > 0) {
                for (String key : u.keySet()) {
                    if (types.get(0).equals(key)) {
                        params.putAll(u.get(key));
                    }
                }
            }
        }

        // The timeout comes from adParams, not the fixed 10000 the other endpoints use.
        int timeout = adParams.getTimeout();

        signParams(adRequest.getRequestId(), params);
        RequestParams.addCommonParams(params);
        sendPost(105, timeout, url, null, params, callback, adRequest);
    }

    /**
     * 上报曝光
     *
     * @param url       其中的占位符替换为各参数值
     * @param b_down    为0时使用8888替换
     * @param b_up      为0时使用8888替换
     * @param s_down    为0时使用8888替换
     * @param s_up      为0时使用8888替换
     * @param rate_w    为0时使用8888替换
     * @param rate_h    为0时使用8888替换
     * @param mf_time   原值替换
     * @param callback
     * @param token
     */
    public void reportExposure(String
                                       url,
                               RequestInfo adRequest,
                               int b_down,
                               int b_up,
                               int s_down,
                               int s_up,
                               int rate_w,
                               int rate_h,
                               int mf_time,
                               RequestCallback callback,
                               Object token) {
        // Each of these six arguments becomes 8888 when it is zero. mf_time is substituted
        // unchanged, so 0 stays 0. Example: b_down 0 and rate_w 720 put "8888" and "720" into the
        // url.
        b_down = (b_down == 0 ? 8888 : b_down);
        b_up = (b_up == 0 ? 8888 : b_up);
        s_down = (s_down == 0 ? 8888 : s_down);
        s_up = (s_up == 0 ? 8888 : s_up);
        rate_w = (rate_w == 0 ? 8888 : rate_w);
        rate_h = (rate_h == 0 ? 8888 : rate_h);
        // String.replace swaps every occurrence of each placeholder, in the fixed order shown.
        url = url.replace(g.i_2.a(new byte[]{}, ""), "" + b_down)
                .replace(g.i_2.a(new byte[]{}, ""), "" + b_up)
                .replace(g.i_2.a(new byte[]{}, ""), "" + s_down)
                .replace(g.i_2.a(new byte[]{}, ""), "" + s_up)
                .replace(g.i_2.a(new byte[]{}, ""), "" + rate_w)
                .replace(g.i_2.a(new byte[]{}, ""), "" + rate_h)
                .replace(g.i_2.a(new byte[]{}, ""), "" + mf_time);

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the request id is set before signing. The common params are added after signParams.
        params.put(g.i_2.a(new byte[]{}, ""), adRequest.getRequestId());

        Logger.warn(g.i_2.a(new byte[]{}, "") + adRequest.getRequestId(), true);
        signParams(adRequest.getRequestId(), params);
        RequestParams.addCommonParams(params);

        sendWithRetries(107,
                10000,
                url,
                null,
                params,
                callback,
                token,
                10);
    }

    /**
     * 上报点击
     *
     * @param callback
     * @param token
     */
    public void reportClick(String url, RequestInfo adRequest, RequestCallback callback, Object token) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(g.i_2.a(new byte[]{}, ""), adRequest.getRequestId());
        Logger.warn(g.i_2.a(new byte[]{}, "") + adRequest.getRequestId(), true);
        signParams(adRequest.getRequestId(), params);
        RequestParams.addCommonParams(params);

        // Same shape as reportExposure, but the url is sent as given with no placeholder
        // substitution.
        sendWithRetries(106,
                10000,
                url,
                null,
                params,
                callback,
                adRequest,
                10);
    }

    /**
     * 上报统计信息
     *
     * @param requestTpe
     * @param errorCode
     * @param errorMsg
     * @param interval
     * @param count
     * @param adRequest
     * @param callback
     */
    public void reportStats(String
                                    requestTpe,
                            String errorCode,
                            String errorMsg,
                            int interval,
                            int count,
                            RequestInfo adRequest,
                            RequestCallback callback) {
        String url = RequestParams.buildUrl(g.i_2.a(new byte[]{}, ""));

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The common params go in here and again after signing, so they are present on both sides
        // of the signature entry.
        RequestParams.addCommonParams(params);

        params.put(g.i_2.a(new byte[]{}, ""), requestTpe);
        params.put(g.i_2.a(new byte[]{}, ""), adRequest.getRequestId());
        params.put(g.i_2.a(new byte[]{}, ""), adRequest.getSdk());

        String signSource = adRequest.getRequestId()
                + g.i_2.a(new byte[]{}, "") + adRequest.getRequestId()
                + g.i_2.a(new byte[]{}, "") + System.currentTimeMillis()
                + g.i_2.a(new byte[]{}, "") + DeviceInfo2.randomId();

        Logger.warn(g.i_2.a(new byte[]{}, "") + adRequest.getSdk(), true);
        Logger.warn(g.i_2.a(new byte[]{}, "") + adRequest.getRequestId(), true);

        // The stats values go in a nested JSON object that is sent as a single string entry.
        // interval and count are stored as JSON numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(g.i_2.a(new byte[]{}, ""), errorCode);
            jsonObject.put(g.i_2.a(new byte[]{}, ""), errorMsg);
            jsonObject.put(g.i_2.a(new byte[]{}, ""), interval);
            jsonObject.put(g.i_2.a(new byte[]{}, ""), count);
        } catch (JSONException e) {
            // On a JSONException only a log line is written, and the partly filled object is still
            // sent.
            Logger.info(g.i_2.a(new byte[]{}, ""), false);
        }

        params.put(g.i_2.a(new byte[]{}, ""), jsonObject.toString());
        signParams(adRequest.getRequestId(), params);
        RequestParams.addCommonParams(params);

        sendWithRetries(109,
                10000,
                url,
                null,
                params,
                callback,
                adRequest,
                10);
    }

    public void requestLog(HashMap<String, Object> params, RequestCallback callback) {
        // Adds the common params straight into the caller's map and signs nothing.
        String url = RequestParams.buildUrlWithToken(g.i_2.a(new byte[]{}, ""));
        RequestParams.addCommonParams(params);

        sendWithRetries(121,
                10000,
                url,
                null,
                params,
                callback,
                null,
                10);
    }

    public void reportBatch(List<ABReportData> data, RequestInfo adRequest, RequestCallback callback) {
        String url = RequestParams.buildUrlWithToken(g.i_2.a(new byte[]{}, ""));

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The ABReportData list is put in as the List object itself, left for the sender to
        // serialize.
        params.put(g.i_2.a(new byte[]{}, ""), data);
        params.put(g.i_2.a(new byte[]{}, ""), adRequest.getRequestId());
        params.put(g.i_2.a(new byte[]{}, ""), adRequest.getSdk());

        Logger.warn(g.i_2.a(new byte[]{}, "") + adRequest.getRequestId(), true);

        signParams(adRequest.getRequestId(), params);
        RequestParams.addCommonParams(params);

        sendWithRetries(112,
                10000,
                url,
                null,
                params,
                callback,
                adRequest,
                10);
    }
}
