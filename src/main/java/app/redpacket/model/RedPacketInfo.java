/*
 * Mutable holder for one red packet's details, the payload type of the red packet info, withdrawal
 * and reactivate calls. It has fourteen private fields, each with a plain getter and setter, and
 * no validation or derived values.
 */
package app.redpacket.model;

public class RedPacketInfo {
    /**
     * Primitive fields default to 0 and object fields to null when nothing sets them, so an absent
     * value can't be told apart from zero here.
     */
    private long expiryTime;
    private String imageUrl;
    /**
     * progress and lastProgress are independent ints; nothing here keeps them ordered or within a
     * range.
     */
    private int lastProgress;
    private String lastUserNickname;
    /**
     * price is held as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String price;
    private int progress;
    private String redPacketIcon;
    private int redPacketId;
    private String redPacketTitle;
    /**
     * The four share fields are independent strings; none is required, and each may be null.
     */
    private String shareContent;
    private String shareImageUrl;
    private String shareLandingUrl;
    private String shareTitle;
    /**
     * statusType is a raw int that nothing here interprets or restricts.
     */
    private int statusType;

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLastProgress() {
        return lastProgress;
    }

    public String getLastUserNickname() {
        return lastUserNickname;
    }

    public String getPrice() {
        return price;
    }

    public int getProgress() {
        return progress;
    }

    public String getRedPacketIcon() {
        return redPacketIcon;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public String getRedPacketTitle() {
        return redPacketTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getShareLandingUrl() {
        return shareLandingUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastProgress(int lastProgress) {
        this.lastProgress = lastProgress;
    }

    public void setLastUserNickname(String lastUserNickname) {
        this.lastUserNickname = lastUserNickname;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRedPacketIcon(String redPacketIcon) {
        this.redPacketIcon = redPacketIcon;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setRedPacketTitle(String redPacketTitle) {
        this.redPacketTitle = redPacketTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareLandingUrl(String shareLandingUrl) {
        this.shareLandingUrl = shareLandingUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }
}
