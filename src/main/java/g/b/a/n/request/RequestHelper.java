/*
 * Thin wrappers over HttpClient.send that never save to a file and pass empty path and file names.
 */
package g.b.a.n.request;

import sdk.base.core.config.RequestConfig;
import g.b.a.n.callback.HttpClient;
import g.b.a.n.callback.RequestCallback;

import java.util.HashMap;

public class RequestHelper {
    /**
     * This is the only helper that creates a RequestConfig, so only these POST requests get the
     * encrypted token and retries. A request makes max(1, retryCount) attempts 3000 ms apart, and
     * params must not be null.
     */
    public static void sendWithRetries(int requestId, int timeout, String url, HashMap<String, String> headers,
                                       HashMap<String, Object> params, RequestCallback requestCallback, Object extra, int retryCount) {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setRetryCount(retryCount);
        HttpClient.send(requestId, HttpClient.modePost, timeout, false, "", "",
                url, headers, params, requestCallback, extra, requestConfig);
    }

    /**
     * A null config means one attempt, query parameters sent without the token, and failure
     * reported at once.
     */
    public void sendGet(int requestId, int timeout, String url, HashMap<String, String> headers,
                        HashMap<String, Object> params, RequestCallback requestCallback, Object extra) {
        HttpClient.send(requestId, HttpClient.modeGet, timeout, false, "", "",
                url, headers, params, requestCallback, extra, null);
    }

    public void sendPost(int requestId, int timeout, String url, HashMap<String, String> headers,
                         HashMap<String, Object> params, RequestCallback requestCallback, Object extra) {
        HttpClient.send(requestId, HttpClient.modePost, timeout, false, "", "",
                url, headers, params, requestCallback, extra, null);
    }
}
