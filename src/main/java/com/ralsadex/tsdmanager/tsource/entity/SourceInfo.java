/*
 * Describes one input source by index, name, width, height and rate, marshalled in that order. The
 * one string, name, sits between the ints, so both sides must keep it in second place. CREATOR
 * builds instances through the Parcel constructor.
 */
package com.ralsadex.tsdmanager.tsource.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信号源信息
 */
public class SourceInfo implements Parcelable {

    public int index;

    public String name;

    public int width;

    public int height;

    public int rate;

    public SourceInfo(Parcel in) {
        index = in.readInt();
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
        rate = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TSourceInfo{" +
                "index=" + index +
                ", name='" + name + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", rate=" + rate +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rate);
    }

    public static final Creator<SourceInfo> CREATOR = new Creator<SourceInfo>() {
        public SourceInfo createFromParcel(Parcel in) {
            return new SourceInfo(in);
        }

        public SourceInfo[] newArray(int size) {
            return new SourceInfo[size];
        }
    };

    /**
     * The no-arg constructor leaves name null and the ints at zero.
     */
    public SourceInfo() {}

}
