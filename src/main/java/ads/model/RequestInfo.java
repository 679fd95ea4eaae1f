/*
 * Mutable record of one ad request in a flow. As the request proceeds, setters fill in its ids,
 * serving platform, frequency data and filter results, and its report data and added reports
 * travel with it. The session id is not stored here: each call reads it from SessionIdProvider, so
 * every request object returns the same current value.
 */
package ads.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.report.SessionIdProvider;
import ads.api.platform.AdPlatform;
import app.ads.sdk.data.AdData;
import app.ads.sdk.data.ReportData;
import g.ads.request.data.AdUnionRequest;
import sdk.ads.core.model.AdFilterResult;

/**
 * What one ad request of a flow carries: its ids, the platform that serves it, the ad server's
 * frequency and filter verdicts, and the report data of its ad.
 */
public class RequestInfo {
    private String requestId;
    private String flowUniqueId;
    private String placementId;
    private String unionPlacementId;
    private String impId;
    private String sdk;
    /**
     * Starts as an empty string, so getTrace returns non-null until setTrace is given null.
     */
    private String trace = "";
    private AdPlatform platform;
    private boolean filtered;
    private boolean funnel;
    private AdData.FrequencyResult frequencyResult;
    /**
     * The frequency and filter collections are kept as handed in, not copied, so later changes to
     * the passed collections show up here.
     */
    private Map<String, List<Integer>> frequencyMap;
    private List<Map<Integer, Integer>> platformFrequency;
    private List<AdFilterResult> fakerResult;
    private AdUnionRequest unionReportRequest;
    /**
     * Each request starts with its own ReportData, so getReportData is non-null until
     * setReportData replaces it.
     */
    private ReportData reportData = new ReportData();
    private final List<ReportData> reports = new ArrayList<>();

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getFlowUniqueId() {
        return flowUniqueId;
    }

    public void setFlowUniqueId(String flowUniqueId) {
        this.flowUniqueId = flowUniqueId;
    }

    /**
     * Reads the shared static value on each call, so a later SessionIdProvider.setSessionId
     * changes what every existing request returns; null until that is first called.
     */
    public String getSessionId() {
        return SessionIdProvider.getSessionId();
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getUnionPlacementId() {
        return unionPlacementId;
    }

    public void setUnionPlacementId(String unionPlacementId) {
        this.unionPlacementId = unionPlacementId;
    }

    public String getImpId() {
        return impId;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public AdPlatform getPlatform() {
        return platform;
    }

    public void setPlatform(AdPlatform platform) {
        this.platform = platform;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public boolean isFunnel() {
        return funnel;
    }

    public void setFunnel(boolean funnel) {
        this.funnel = funnel;
    }

    public AdData.FrequencyResult getFrequencyResult() {
        return frequencyResult;
    }

    public void setFrequencyResult(AdData.FrequencyResult frequencyResult) {
        this.frequencyResult = frequencyResult;
    }

    public Map<String, List<Integer>> getFrequencyMap() {
        return frequencyMap;
    }

    public void setFrequencyMap(Map<String, List<Integer>> frequencyMap) {
        this.frequencyMap = frequencyMap;
    }

    public List<Map<Integer, Integer>> getPlatformFrequency() {
        return platformFrequency;
    }

    public void setPlatformFrequency(List<Map<Integer, Integer>> platformFrequency) {
        this.platformFrequency = platformFrequency;
    }

    public List<AdFilterResult> getFakerResult() {
        return fakerResult;
    }

    public void setFakerResult(List<AdFilterResult> fakerResult) {
        this.fakerResult = fakerResult;
    }

    public void setUnionReportRequest(AdUnionRequest unionReportRequest) {
        this.unionReportRequest = unionReportRequest;
    }

    public ReportData getReportData() {
        return reportData;
    }

    /**
     * Replaces the object wholesale; passing null makes getReportData return null.
     */
    public void setReportData(ReportData reportData) {
        this.reportData = reportData;
    }

    /**
     * Keeps an event of the ad that this request brought.
     */
    public void addReport(ReportData report) {
        // No null or duplicate check, so the same report added twice is kept twice, in call order.
        reports.add(report);
    }
}
