/*
 * Plain holder of where a click leads: landing link, download link and interaction kind. The
 * fields are public and also have setters, and no value is checked.
 */
package ads.api.model;

/**
 * What a click on an ad leads to.
 */
public class AdClickEvent {
    public String landingUrl;
    public String downloadUrl;
    /**
     * Reads 0 until set.
     */
    public int interactType;

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }
}
