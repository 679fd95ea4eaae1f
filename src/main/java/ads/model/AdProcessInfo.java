package ads.model;

/**
 * The log of one ad flow, handed to the listener with its result.
 */
public class AdProcessInfo {
    private String adProcessInfo;

    public String getAdProcessInfo() {
        return adProcessInfo;
    }

    public void setAdProcessInfo(String adProcessInfo) {
        this.adProcessInfo = adProcessInfo;
    }
}
