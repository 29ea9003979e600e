/*
 * Groups a list of device id strings with a list of CastSession objects and moves both through a
 * Parcel, written and read as two lists in that order.
 */
package com.ralsadex.cast.framework.groups;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CastDeviceGroup implements Parcelable {

    public List<String> deviceIds = new ArrayList<>();
    public List<CastSession> sessions = new ArrayList<>();

    /**
     * Both lists already exist from the field initializers, so readList appends into them; the
     * CastSession class loader lets session elements be recreated.
     */
    public CastDeviceGroup(Parcel in) {
        in.readList(deviceIds, String.class.getClassLoader());
        in.readList(sessions, CastSession.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NonNull  Parcel dest, int flags) {
        dest.writeList(deviceIds);
        dest.writeList(sessions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CastDeviceGroup> CREATOR = new Creator<CastDeviceGroup>() {
        @Override
        public CastDeviceGroup createFromParcel(@NonNull Parcel in) {
            return new CastDeviceGroup(in);
        }

        @Override
        public CastDeviceGroup[] newArray(int size) {
            return new CastDeviceGroup[size];
        }
    };
}
