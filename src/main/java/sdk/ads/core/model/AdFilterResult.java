package sdk.ads.core.model;

/**
 * The ad server's filter verdict for one platform (a faker_result entry of the ad JSON).
 */
public class AdFilterResult {
    private String platform_type;
    private boolean result;

    public String getPlatform_type() {
        return platform_type;
    }

    public boolean isResult() {
        return result;
    }
}
