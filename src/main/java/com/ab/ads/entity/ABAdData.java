/*
 * Holds one ad's display text, media links, interaction settings and app download details, which
 * the native ad wrapper reads when it builds a click. It can be passed through a Parcel or through
 * Java serialization. The Parcel form writes a fixed subset of fields in a fixed order, and the
 * Parcel constructor mirrors that order. mAdBean, images and impId are left out of the Parcel
 * form. The rest is plain fields with getters and setters.
 */
package com.ab.ads.entity;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.ads.core.api.model.AbImage;
import sdk.ads.core.entity.AbAdDataCreator;
import sdk.ads.core.entity.bean.AdBean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告数据实体类。
 */
public class ABAdData implements Parcelable, Serializable {
    /**
     * 广告标题
     */
    public String title;
    /**
     * 广告描述
     */
    public String description;
    /**
     * 广告图标链接
     */
    public String iconUrl;
    /**
     * 广告类型
     */
    public int interactType;
    /**
     * 广告样式
     */
    public int creativeType;
    /**
     * 广告视屏链接
     */
    public String videoUrl;
    /**
     * 着陆页链接
     */
    public String landingUrl;

    /**
     * 应用下载链接
     */
    public String appDownloadUrl;
    /**
     * 应用名称
     */
    public String appName;
    /**
     * 应用包名
     */
    public String appPkg;
    /**
     * 平台标识
     */
    public int platformType;
    /**
     * Not written to a Parcel, so it is null on an instance rebuilt from one.
     */
    public AdBean mAdBean;
    /**
     * 广告图像集合
     */
    public List<AbImage> images;
    /**
     * 落地页临时链接
     */
    public String tmpUrl;
    /**
     * 广告位id
     */
    public String placementId;
    /**
     * 素材id
     */
    public String creativeUid;
    /**
     * Not written to a Parcel, so it is null after a Parcel round trip.
     */
    public String impId;
    /**
     * 到期时间
     */
    public Long expiryTime;
    /**
     * 记录视频倒计时总长
     */
    public int countdown;
    /**
     * 音频链接
     */
    public String audioUrl;


    /**
     * Last value in the Parcel form; a new parceled field must be appended after it in both
     * writeToParcel and the Parcel constructor.
     */
    public String videoMd5;

    public String getVideoMd5() {
        return videoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }



    public String getTmpUrl() {
        return tmpUrl;
    }

    public void setTmpUrl(String tmpUrl) {
        this.tmpUrl = tmpUrl;
    }

    public List<AbImage> getImages() {
        return images;
    }

    public void setImages(List<AbImage> images) {
        this.images = images;
    }

    public AdBean getAdBean() {
        return mAdBean;
    }

    public void setAdBean(AdBean adBean) {
        this.mAdBean = adBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * ABAdNative.handleClick branches on values 0 and 1 only; with any other value a click does
     * nothing.
     */
    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    /**
     * A value of 3 makes a click also pass along the video policy, URL, playback position and
     * cover image.
     */
    public int getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }


    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Its scheme decides between landing page and deep link, and an apk suffix sends type 1 clicks
     * to the download path.
     */
    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPkg() {
        return appPkg;
    }

    public void setAppPkg(String appPkg) {
        this.appPkg = appPkg;
    }

    public int getPlatformType() {
        return this.platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getCreativeUid() {
        return creativeUid;
    }

    public void setCreativeUid(String creativeUid) {
        this.creativeUid = creativeUid;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getImpId() {
        return impId;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }
    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
    /**
     * Leaves every field null or zero; instances are filled through setters or the public fields.
     */
    public ABAdData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order is the wire format: the Parcel constructor reads the same sequence, and any
     * mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.interactType);
        dest.writeInt(this.creativeType);
        // The nullable Long is written as a presence byte plus a value. Null writes only 0, while
        // an expiry of 1500 writes 1 and then 1500. Reading the byte first tells the reader
        // whether a long follows.
        if (this.expiryTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.expiryTime);
        }
        dest.writeString(this.creativeUid);
        dest.writeString(this.videoUrl);
        dest.writeString(this.landingUrl);
        dest.writeString(this.appDownloadUrl);
        dest.writeString(this.appName);
        dest.writeString(this.appPkg);
        dest.writeInt(this.platformType);
        dest.writeString(this.tmpUrl);
        dest.writeString(this.placementId);
        dest.writeInt(this.countdown);
        dest.writeString(this.audioUrl);
        dest.writeString(this.videoMd5);
    }

    /**
     * Mirrors writeToParcel line for line; images, mAdBean and impId are not read and stay null.
     */
    public ABAdData(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.iconUrl = in.readString();
        this.interactType = in.readInt();
        this.creativeType = in.readInt();
        if (in.readByte() == 0) {
            this.expiryTime = null;
        } else {
            this.expiryTime = in.readLong();
        }
        this.creativeUid = in.readString();
        this.videoUrl = in.readString();
        this.landingUrl = in.readString();
        this.appDownloadUrl = in.readString();
        this.appName = in.readString();
        this.appPkg = in.readString();
        this.platformType = in.readInt();
        this.tmpUrl = in.readString();
        this.placementId = in.readString();
        this.countdown = in.readInt();
        this.audioUrl = in.readString();
        this.videoMd5 = in.readString();
    }

    public static final Creator<ABAdData> CREATOR = new AbAdDataCreator();

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    public static final long serialVersionUID = 8626151810972841570L;
}
