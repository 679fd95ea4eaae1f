/*
 * Rebuilds ABReportData objects from a Parcel and makes arrays of them for Parcelable
 * unmarshalling.
 */
package sdk.ads.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ab.ads.entity.ABReportData;

public class AbReportDataCreator implements Parcelable.Creator<ABReportData> {
    @Override
    public ABReportData createFromParcel(Parcel source) {
        // The read order is set by ABReportData's Parcel constructor and has to match how that
        // class writes itself.
        return new ABReportData(source);
    }

    @Override
    public ABReportData[] newArray(int size) {
        return new ABReportData[size];
    }
}
