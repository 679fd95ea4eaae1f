/*
 * Holds one ad's URLs, video settings, cover image and app details as a Serializable value with
 * paired Get/Set accessors, so the whole object can be passed as a single extra. Nothing is
 * checked or derived: each getter returns what its setter last stored, and a field never set stays
 * null, or 0 for videoPos.
 */
package sdk.ads.core.data;

import java.io.Serializable;

import app.ads.sdk.api.image.AdImage;
import app.ads.sdk.api.policy.VideoPolicy;

/**
 * What a landing page shows; the Intent extra of the web activities.
 */
public class AdData2 implements Serializable {
    private String landingUrl;
    private String clickUrl;
    private String showImgUrl;
    /**
     * Because the class is Serializable, any VideoPolicy or AdImage stored here must itself be
     * serializable, or writing the object fails with NotSerializableException.
     */
    private VideoPolicy videoPolicy;
    private String videoUrl;
    /**
     * Defaults to 0 when SetVideoPos is never called, so a reader cannot tell an unset position
     * from position 0.
     */
    private int videoPos;
    /**
     * Read through GetCoverImg but written through SetCoverImage, so a rename or search has to
     * cover both names.
     */
    private AdImage coverImage;
    private String downloadUrl;
    private String iconUrl;
    private String title;
    private String desc;
    private String appName;
    private String pkgName;

    /**
     * Returns the stored reference as is, which is null until SetLandingUrl runs.
     */
    public String GetLandingUrl() {
        return landingUrl;
    }

    public void SetLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String GetClickUrl() {
        return clickUrl;
    }

    public void SetClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String GetShowImgUrl() {
        return showImgUrl;
    }

    public void SetShowImgUrl(String showImgUrl) {
        this.showImgUrl = showImgUrl;
    }

    public VideoPolicy GetVideoPolicy() {
        return videoPolicy;
    }

    public void SetVideoPolicy(VideoPolicy videoPolicy) {
        this.videoPolicy = videoPolicy;
    }

    public String GetVideoUrl() {
        return videoUrl;
    }

    public void SetVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int GetVideoPos() {
        return videoPos;
    }

    public void SetVideoPos(int videoPos) {
        this.videoPos = videoPos;
    }

    public AdImage GetCoverImg() {
        return coverImage;
    }

    public void SetCoverImage(AdImage coverImage) {
        this.coverImage = coverImage;
    }

    public String GetDownloadUrl() {
        return downloadUrl;
    }

    public void SetDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String GetIconUrl() {
        return iconUrl;
    }

    public void SetIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String GetTitle() {
        return title;
    }

    public void SetTitle(String title) {
        this.title = title;
    }

    public String GetDesc() {
        return desc;
    }

    public void SetDesc(String desc) {
        this.desc = desc;
    }

    public String GetAppName() {
        return appName;
    }

    public void SetAppName(String appName) {
        this.appName = appName;
    }

    public String GetPkgName() {
        return pkgName;
    }

    public void SetPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
