package ad.report;

/**
 * The load statistics of one platform in an ad flow: its app id and unit id, the platform id, the
 * ad type, how many ads were asked for, loaded and passed.
 */
public class ReportItem {
    public String eventName;
    public String eventValue;
    public int statusCode;
    public int costTime;
    public int retryCount;
    public int errorCode;
    public int sequence;
}
