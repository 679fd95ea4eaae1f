/*
 * Collects the settings of one request: URL, method, headers, params, timeout, retry count, an
 * optional file target, a callback and a tag. Only retryCount has a getter here; every other field
 * is set through its setter.
 */
package sdk.base.core.config;

import java.util.HashMap;

import g.b.a.n.callback.RequestCallback;

/**
 * One request of the ad HTTP client that is retried until it succeeds or its retries run out.
 */
public class RequestConfig {
    /**
     * Stays 0 until setRetryCount is called; no bounds are checked, so a negative count is stored
     * as given.
     */
    private int retryCount;
    private int requestType;
    private String method;
    private int timeout;
    /**
     * directory and fileName belong with saveToFile, but nothing here makes sure they are set when
     * it is true.
     */
    private boolean saveToFile;
    private String directory;
    private String fileName;
    private String url;
    /**
     * Both maps are stored by reference, so changes the caller makes after setHeaders or setParams
     * still show through.
     */
    private HashMap<String, String> headers;
    private HashMap<String, Object> params;
    private RequestCallback callback;
    private Object tag;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setSaveToFile(boolean saveToFile) {
        this.saveToFile = saveToFile;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
