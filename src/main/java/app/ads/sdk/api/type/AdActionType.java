package app.ads.sdk.api.type;

/**
 * The part of an ad that was clicked; the flag goes into the click report.
 */
public enum AdActionType {
    ITEM(1),
    TITLE(2),
    DESCRIPTION(3),
    ICON(4),
    DOWNLOAD(5);

    private final int flag;

    AdActionType(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
