/*
 * Carries screen size and density through a Parcel: three ints followed by one float, read in the
 * same order they are written. CREATOR unmarshals through the Parcel constructor, and the no-arg
 * constructor leaves everything zero for manual filling.
 */
package com.ralsadex.tsdmanager.tscreen.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 屏幕信息
 */
public class DisplayInfo implements Parcelable {

    public int widthPixels;

    public int heightPixels;

    public int densityDpi;

    public float density;

    public DisplayInfo(Parcel in) {
        widthPixels = in.readInt();
        heightPixels = in.readInt();
        densityDpi = in.readInt();
        // density is read last, as a float, because writeFloat is the last call in writeToParcel.
        // Reading it as an int or moving it would shift or corrupt the value.
        density = in.readFloat();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DisplayInfo{" +
                "widthPixels=" + widthPixels +
                ", heightPixels=" + heightPixels +
                ", densityDpi=" + densityDpi +
                ", density=" + density +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(widthPixels);
        dest.writeInt(heightPixels);
        dest.writeInt(densityDpi);
        dest.writeFloat(density);
    }

    public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
        public DisplayInfo createFromParcel(Parcel in) {
            return new DisplayInfo(in);
        }

        public DisplayInfo[] newArray(int size) {
            return new DisplayInfo[size];
        }
    };

    /**
     * The no-arg constructor leaves all fields at zero, including density at 0.0f.
     */
    public DisplayInfo() {}

}
