/*
 * Carries upgrade details that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order and with
 * the same types, or values shift into the wrong fields when read back. The three is* checks
 * decide the update mode from forceUpdateV2 alone.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeInfo implements Parcelable {

    private String version;
    private String trackViewUrl;
    private String releaseNotes;
    private boolean forceUpdate;
    private boolean remindUpdate;
    private int forceUpdateV2;

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, two bytes, then
     * one int.
     */
    public UpgradeInfo(Parcel in) {
        version = in.readString();
        trackViewUrl = in.readString();
        releaseNotes = in.readString();
        // Each boolean travels as one byte, written as 1 or 0 and read back as true for any
        // nonzero byte.
        forceUpdate = in.readByte() != 0;
        remindUpdate = in.readByte() != 0;
        forceUpdateV2 = in.readInt();
    }

    public int getForceUpdateV2() {
        return forceUpdateV2;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public boolean getRemindUpdate() {
        return remindUpdate;
    }

    public String getTrackViewUrl() {
        return trackViewUrl;
    }

    public String getVersion() {
        return version;
    }

    /**
     * isForce, isNoForce and isNoForceNoRemind match 1, 0 and 2; any other value, such as 3, makes
     * all three return false.
     */
    public boolean isForce() {
        return forceUpdateV2 == 1;
    }

    public boolean isNoForce() {
        return forceUpdateV2 == 0;
    }

    public boolean isNoForceNoRemind() {
        return forceUpdateV2 == 2;
    }

    public void setForceUpdateV2(int forceUpdateV2) {
        this.forceUpdateV2 = forceUpdateV2;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setRemindUpdate(boolean remindUpdate) {
        this.remindUpdate = remindUpdate;
    }

    public void setTrackViewUrl(String trackViewUrl) {
        this.trackViewUrl = trackViewUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(trackViewUrl);
        dest.writeString(releaseNotes);
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeByte((byte) (remindUpdate ? 1 : 0));
        dest.writeInt(forceUpdateV2);
    }

    /**
     * Lets Android rebuild instances through the Parcel constructor, while newArray only allocates
     * an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<UpgradeInfo> CREATOR
            = new Parcelable.Creator<UpgradeInfo>() {
        public UpgradeInfo createFromParcel(Parcel in) {
            return new UpgradeInfo(in);
        }

        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };
}
