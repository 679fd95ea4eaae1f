package app.ads.sdk.request;

/**
 * One app download of the download service: its URL, package and title.
 */
public class RedPacketRewardDialog {
    private String url;
    private String packageName;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
