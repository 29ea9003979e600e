/*
 * Carries three ints across a Parcel. The Parcel constructor reads them in the same order that
 * writeToParcel writes them (first, second, third), and CREATOR unmarshals through that
 * constructor. Changing the order on only one side would put values in the wrong fields without
 * raising any error.
 */
package com.ralsadex.tsdmanager.tdevice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备信息
 */
public class DeviceInfo implements Parcelable {

    public int first;

    public int second;

    public int third;

    public DeviceInfo(Parcel in) {
        first = in.readInt();
        second = in.readInt();
        third = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
        dest.writeInt(third);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * The no-arg constructor leaves all three fields at zero, for callers that fill them in
     * directly before writing.
     */
    public DeviceInfo() {}

}
