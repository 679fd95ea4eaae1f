/*
 * Holds a version string, a URL, release notes and two update flags, and passes through Android
 * parcels. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.bellalor.reward.net.api.account.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoBean implements Parcelable {

    public String version;
    public String trackViewUrl;
    public String releaseNotes;
    public boolean forceUpdate;
    public boolean remindUpdate;

    /**
     * Reads fields in the exact order writeToParcel wrote them; a mismatch would shift every later
     * value.
     */
    public AppInfoBean(Parcel in) {
        version = in.readString();
        trackViewUrl = in.readString();
        releaseNotes = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads as true.
        forceUpdate = in.readByte() != 0;
        remindUpdate = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray sizes the
     * typed arrays used for parcelled lists.
     */
    public static final Creator<AppInfoBean> CREATOR = new Creator<AppInfoBean>() {
        @Override
        public AppInfoBean createFromParcel(Parcel in) {
            return new AppInfoBean(in);
        }

        @Override
        public AppInfoBean[] newArray(int size) {
            return new AppInfoBean[size];
        }
    };

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getTrackViewUrl() {
        return trackViewUrl;
    }

    public String getVersion() {
        return version;
    }

    public boolean getRemindUpdate() {
        return remindUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTrackViewUrl(String trackViewUrl) {
        this.trackViewUrl = trackViewUrl;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setRemindUpdate(boolean remindUpdate) {
        this.remindUpdate = remindUpdate;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(trackViewUrl);
        dest.writeString(releaseNotes);
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeByte((byte) (remindUpdate ? 1 : 0));
    }
}
