package g.ads.request.model.params;

/**
 * The bidding info sent with an in-house ad request.
 */
public class BidInfo {
    private String primary;
    private String secondary;

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }
}
