/*
 * Carries two ints through a Parcel, in the order first then second on both the write and read
 * sides. The only constructor reads from a Parcel, so instances come from CREATOR or from a Parcel
 * passed in by the caller.
 */
package com.ralsadex.tsdmanager.tiot.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *IOT 信息
 */
public class IotInfo implements Parcelable {

    public int first;

    public int second;

    public IotInfo(Parcel in) {
        first = in.readInt();
        second = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
    }

    public static final Creator<IotInfo> CREATOR = new Creator<IotInfo>() {
        public IotInfo createFromParcel(Parcel in) {
            return new IotInfo(in);
        }

        public IotInfo[] newArray(int size) {
            return new IotInfo[size];
        }
    };

}
