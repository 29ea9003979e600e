/*
 * Marshals one alarm entry: a long id, an enabled flag, a type and a time of day with a
 * day-of-week value. The wire order differs from the field declaration order, because daysOfWeek
 * follows type. The constructor and writeToParcel both use that order, so any change must be made
 * in both. Instances come only from a Parcel, since no no-arg constructor is declared.
 */
package com.ralsadex.tsdmanager.trtc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmInfo implements Parcelable {

    public long alarmId;

    public boolean enabled;

    public int type;

    public int hour;

    public int minute;

    public int second;

    public int daysOfWeek;

    public AlarmInfo(Parcel in) {
        alarmId = in.readLong();
        enabled = in.readByte() != 0;
        type = in.readInt();
        daysOfWeek = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        second = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AlarmInfo{" +
                "id=" + alarmId +
                ", enabled=" + enabled +
                ", type=" + type +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", daysOfWeek=" + daysOfWeek +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(alarmId);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(daysOfWeek);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(second);
    }

    public static final Creator<AlarmInfo> CREATOR = new Creator<AlarmInfo>() {
        public AlarmInfo createFromParcel(Parcel in) {
            return new AlarmInfo(in);
        }

        public AlarmInfo[] newArray(int size) {
            return new AlarmInfo[size];
        }
    };

}
