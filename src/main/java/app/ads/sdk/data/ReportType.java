package app.ads.sdk.data;

/**
 * The kinds of ad event that are reported.
 */
public enum ReportType {
    REQUEST(1),
    EXPOSURE(2),
    CLICK(3),
    REWARD(4),
    VIDEO_COMPLETE(5);

    private final int reportType;

    ReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportType() {
        return reportType;
    }
}
