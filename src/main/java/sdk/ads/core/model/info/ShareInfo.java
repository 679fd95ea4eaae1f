/*
 * Holds the four strings of a share in public fields that have setters but no getters, so readers
 * take the fields directly.
 */
package sdk.ads.core.model.info;

/**
 * A landing page to share.
 */
public class ShareInfo {
    public String url;
    public String imageUrl;
    public String pageUrl;
    public String title;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
