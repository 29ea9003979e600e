/*
 * Holds one DLNA service entry, made up of udn, friendly name, service path, port and
 * availability. The only constructor shown rebuilds it from a Parcel, so instances here come from
 * unparceling, such as the lists inside CastDevice and BaseDevice.
 */
package com.ralsadex.cast.framework.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DNLA的属性
 */
public class DLNAInfo implements Parcelable {
    /**
     * udn
     */
    public String udn;
    /**
     * friendly Name
     */
    public String friendlyName;
    /**
     * 是否提供入口服务
     */
    public boolean isAvailable;
    /**
     * 提供服务的port
     */
    public int port;
    /**
     * 单独服务入口路径
     */
    public String serviceUrl;

    public DLNAInfo(Parcel in) {
        udn = in.readString();
        friendlyName = in.readString();
        // serviceUrl is read third, before port, following writeToParcel's order rather than
        // declaration order, so both sides must change together.
        serviceUrl = in.readString();
        port = in.readInt();
        isAvailable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(udn);
        dest.writeString(friendlyName);
        dest.writeString(serviceUrl);
        dest.writeInt(port);
        dest.writeByte(isAvailable ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DLNAInfo> CREATOR = new Creator<DLNAInfo>() {
        @Override
        public DLNAInfo createFromParcel(Parcel in) {
            return new DLNAInfo(in);
        }

        @Override
        public DLNAInfo[] newArray(int size) {
            return new DLNAInfo[size];
        }
    };
}
