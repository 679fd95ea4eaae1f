/*
 * Carries the common parameters sent with a report call, as eight strings plus an existence flag,
 * and moves them through a Parcel or Java serialization. Most fields also have getters and
 * setters. The Parcel form writes the strings and then the flag as a single byte, and the Parcel
 * constructor reads them back in that order.
 */
package com.ab.ads.entity;

import android.os.Parcel;
import android.os.Parcelable;

import sdk.ads.core.entity.AbReportDataCreator;

import java.io.Serializable;

/**
 * Describe:上报接口的公共参数
 */

public class ABReportData implements Parcelable, Serializable {

    public static final Creator<ABReportData> CREATOR = new AbReportDataCreator();
    public String union_data;//上报数据
    public String union_app_id;//appid
    public String union_place_id;//广告位id
    public String app_id;//appid
    public String placement_id;//广告位id
    public String platform_type;//广告平台id
    public String ad_type;//广告类型
    public String os;//操作系统
    /**
     * Whether the network's raw ad data was found.
     */
    public boolean reportDataIsExist;

    public String getUnion_data() {
        return union_data;
    }

    public void setUnion_data(String union_data) {
        this.union_data = union_data;
    }

    public String getUnion_app_id() {
        return union_app_id;
    }

    public void setUnion_app_id(String union_app_id) {
        this.union_app_id = union_app_id;
    }

    public String getUnion_place_id() {
        return union_place_id;
    }

    public void setUnion_place_id(String union_place_id) {
        this.union_place_id = union_place_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPlacement_id() {
        return placement_id;
    }

    public void setPlacement_id(String placement_id) {
        this.placement_id = placement_id;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * The flag has a setter but no getter; readers use the public field.
     */
    public void setReportDataIsExist(boolean reportDataIsExist) {
        this.reportDataIsExist = reportDataIsExist;
    }

    public ABReportData() {
    }

    /**
     * Reads the eight strings and the existence flag in exactly the order writeToParcel writes them; nulls come back as
     * null.
     */
    public ABReportData(Parcel in) {
        union_data = in.readString();
        union_app_id = in.readString();
        union_place_id = in.readString();
        app_id = in.readString();
        placement_id = in.readString();
        platform_type = in.readString();
        ad_type = in.readString();
        os = in.readString();
        // A byte of 0 becomes false and any nonzero byte becomes true.
        reportDataIsExist = in.readByte() != 0;

    }

    /**
     * Writes true as byte 1 and false as byte 0; because the flag is written last, it must also be
     * read last. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(union_data);
        parcel.writeString(union_app_id);
        parcel.writeString(union_place_id);
        parcel.writeString(app_id);
        parcel.writeString(placement_id);
        parcel.writeString(platform_type);
        parcel.writeString(ad_type);
        parcel.writeString(os);
        parcel.writeByte((byte) (reportDataIsExist ? 1 : 0));


    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
