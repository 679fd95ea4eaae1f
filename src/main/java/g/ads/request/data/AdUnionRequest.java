/*
 * Holds the log of one ad load as plain fields with getters and setters, plus an ordered list of
 * AdUnionItem nodes. The request holds a flow id, a placement, an ad type, an overall timeout with
 * one timeout per ad source, four SDK version strings and a first time. Each node holds a step's
 * times, platform, ids, result flags and error. Nodes are appended through setAbAdUnionReqData and
 * read back through getABAdUnionReqDataList. Nothing here checks values, so unset ints stay 0 and
 * unset strings stay null.
 */
package g.ads.request.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The flow log of one ad load, sent to the ad server (request 123).
 */
public class AdUnionRequest {
    private String flowUniqueId;
    private String placementId;
    private int adType;
    /**
     * The timeouts are plain ints with no unit or range enforced here.
     */
    private int totalTimeout;
    private int abTimeout;
    private int gdtTimeout;
    private int ttTimeout;
    private int bdTimeout;
    private int ksTimeout;
    /**
     * These four version strings and firstTime have getters but no setters, so nothing in this
     * class ever assigns them.
     */
    private String ABSDKVersion;
    private String TTSDKVersion;
    private String GDTSDKVersion;
    private String BDSDKVersion;
    private String firstTime;

    public String getFlowUniqueId() {
        return flowUniqueId;
    }

    public void setFlowUniqueId(String flowUniqueId) {
        this.flowUniqueId = flowUniqueId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getTotalTimeout() {
        return totalTimeout;
    }

    public void setTotalTimeout(int totalTimeout) {
        this.totalTimeout = totalTimeout;
    }

    public int getAbTimeout() {
        return abTimeout;
    }

    public void setAbTimeout(int abTimeout) {
        this.abTimeout = abTimeout;
    }

    public int getGdtTimeout() {
        return gdtTimeout;
    }

    public void setGdtTimeout(int gdtTimeout) {
        this.gdtTimeout = gdtTimeout;
    }

    public int getTtTimeout() {
        return ttTimeout;
    }

    public void setTtTimeout(int ttTimeout) {
        this.ttTimeout = ttTimeout;
    }

    public int getBdTimeout() {
        return bdTimeout;
    }

    public void setBdTimeout(int bdTimeout) {
        this.bdTimeout = bdTimeout;
    }

    public int getKsTimeout() {
        return ksTimeout;
    }

    public void setKsTimeout(int ksTimeout) {
        this.ksTimeout = ksTimeout;
    }

    public String getABSDKVersion() {
        return ABSDKVersion;
    }

    public String getTTSDKVersion() {
        return TTSDKVersion;
    }

    public String getGDTSDKVersion() {
        return GDTSDKVersion;
    }

    public String getBDSDKVersion() {
        return BDSDKVersion;
    }

    public String getFirstTime() {
        return firstTime;
    }

    /**
     * The list is final and created with the object, so it is never null; it starts empty and
     * keeps the order of appends.
     */
    private final List<AdUnionItem> abAdUnionReqDataList = new ArrayList<>();

    /**
     * Despite its name, each call appends rather than replaces, so passing the same item twice
     * stores it twice.
     */
    public void setAbAdUnionReqData(AdUnionItem item) {
        abAdUnionReqDataList.add(item);
    }

    /**
     * Returns the list itself rather than a copy, so a caller's changes show up in this request.
     */
    public List<AdUnionItem> getABAdUnionReqDataList() {
        return abAdUnionReqDataList;
    }

    /**
     * One node of the flow log.
     */
    public static class AdUnionItem {
        /**
         * Start and end times are kept as strings; no format is checked.
         */
        private String startTime;
        private String endTime;
        private int nodeType;
        private String platformType;
        private String unionAppId;
        private String unionPlacementId;
        /**
         * timeout, canShow and getAd stay false, and ad_count and errorCode stay 0, until set.
         */
        private boolean timeout;
        private int ad_count;
        /**
         * is_fake, filter_result and process_info have setters but no getters, so this class
         * offers no way to read them back.
         */
        private String is_fake;
        private String filter_result;
        private boolean canShow;
        private boolean getAd;
        private String errorStr;
        private int errorCode;
        private String process_info;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getNodeType() {
            return nodeType;
        }

        public void setNodeType(int nodeType) {
            this.nodeType = nodeType;
        }

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getUnionAppId() {
            return unionAppId;
        }

        public void setUnionAppId(String unionAppId) {
            this.unionAppId = unionAppId;
        }

        public String getUnionPlacementId() {
            return unionPlacementId;
        }

        public void setUnionPlacementId(String unionPlacementId) {
            this.unionPlacementId = unionPlacementId;
        }

        public boolean isTimeout() {
            return timeout;
        }

        public void setTimeout(boolean timeout) {
            this.timeout = timeout;
        }

        public int getAd_count() {
            return ad_count;
        }

        public void setAd_count(int ad_count) {
            this.ad_count = ad_count;
        }

        public void setIs_fake(String is_fake) {
            this.is_fake = is_fake;
        }

        public void setFilter_result(String filter_result) {
            this.filter_result = filter_result;
        }

        public boolean isCanShow() {
            return canShow;
        }

        public void setCanShow(boolean canShow) {
            this.canShow = canShow;
        }

        public boolean isGetAd() {
            return getAd;
        }

        public void setGetAd(boolean getAd) {
            this.getAd = getAd;
        }

        public String getErrorStr() {
            return errorStr;
        }

        public void setErrorStr(String errorStr) {
            this.errorStr = errorStr;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setProcess_info(String process_info) {
            this.process_info = process_info;
        }
    }
}
