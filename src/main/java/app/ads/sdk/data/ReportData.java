/*
 * Collects the fields of one ad event through setters. Only reportType has a getter, so the other
 * values leave the object only through reflection-based serialization such as Gson, which
 * copyBaseData also relies on.
 */
package app.ads.sdk.data;

import com.google.gson.Gson;

import ads.api.config.AdConfig;

/**
 * One ad event (request, exposure, click, reward, video complete) for the report sink.
 */
public class ReportData {
    private String placementId;
    private String appId;
    /**
     * Holds the number of a ReportType value; as a plain int it reads 0 when it was never set.
     */
    private int reportType;
    private String platform;
    private String platformType;
    private String unionPlaceId;
    private String unionAppId;
    private String requestTag;
    private String extra;
    private AdConfig adConfig;
    private String userId;
    private String slotId;
    private String positionId;
    /**
     * Typed as Object, so after the JSON round trip in copyBaseData it comes back as whatever Gson
     * builds for an Object field (a map, a list, a string, a double or a boolean), not as its
     * original class.
     */
    private Object rewardExtra;
    private String codeId;
    private String creativeId;
    private String creativeUid;
    private String requestId;
    private String eventId;
    private String mediaId;
    private String source;
    private String impId;
    private String adType;

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setUnionPlaceId(String unionPlaceId) {
        this.unionPlaceId = unionPlaceId;
    }

    public void setUnionAppId(String unionAppId) {
        this.unionAppId = unionAppId;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRewardExtra(Object rewardExtra) {
        this.rewardExtra = rewardExtra;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeUid(String creativeUid) {
        this.creativeUid = creativeUid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getReportType() {
        return reportType;
    }

    /**
     * A copy of this data, to carry one more event of the same ad.
     */
    public ReportData copyBaseData() {
        Gson gson = new Gson();
        // Serializing to JSON and parsing it back gives a deep copy with every field carried over,
        // reportType included. A caller can then set a new report type or event fields on the copy
        // without touching the original.
        return gson.fromJson(gson.toJson(this), ReportData.class);
    }
}
