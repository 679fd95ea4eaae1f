package app.ads.core.request;

import ads.model.RequestInfo;

/**
 * An in-house ad kept for a later load: the server response it came in, until its expiry time;
 * "used" once it has been handed out in this run.
 */
public class CachedAd {
    private final int type;
    private final String json;
    private final String tag;
    private final Object result;
    private boolean used;
    private final long expireTime;
    private RequestInfo request;

    public CachedAd(int type, String json, String tag, Object result, boolean used, long expireTime) {
        this.type = type;
        this.json = json;
        this.tag = tag;
        this.result = result;
        this.used = used;
        this.expireTime = expireTime;
    }

    public int getType() {
        return type;
    }

    public String getJson() {
        return json;
    }

    public String getTag() {
        return tag;
    }

    public Object getResult() {
        return result;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setRequest(RequestInfo request) {
        this.request = request;
    }
}
