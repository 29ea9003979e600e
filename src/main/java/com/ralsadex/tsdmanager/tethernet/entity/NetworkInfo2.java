/*
 * Holds one network interface's addressing as seven strings and a static flag, and marshals them
 * through a Parcel. writeToParcel and the Parcel constructor share one fixed field order, and
 * CREATOR builds instances only through that constructor. Any field added must go at the same
 * position in both methods, or every later field is read from the wrong slot. String fields can be
 * null, since Parcel's writeString and readString carry null through unchanged.
 */
package com.ralsadex.tsdmanager.tethernet.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络信息
 */
public class NetworkInfo2 implements Parcelable {

    public String ip;

    public String mask;

    public String gateway;

    public String dns1;

    public String dns2;

    public String mac;

    public String iface;

    public boolean isStatic;

    /**
     * The read order must stay identical to writeToParcel, from ip through iface and then the
     * flag.
     */
    public NetworkInfo2(Parcel in) {
        ip = in.readString();
        mask = in.readString();
        gateway = in.readString();
        dns1 = in.readString();
        dns2 = in.readString();
        mac = in.readString();
        iface = in.readString();
        // The boolean travels as a single byte: writeToParcel writes 1 for true, and any non-zero
        // byte reads back as true.
        isStatic = in.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The label printed is TsdNetworkInfo rather than the class name, and iface is printed
        // without quotes, unlike the other strings.
        return "TsdNetworkInfo{" +
                "ip='" + ip + '\'' +
                ", mask='" + mask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", mac='" + mac + '\'' +
                ", iface=" + iface +
                ", isStatic=" + isStatic +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(mask);
        dest.writeString(gateway);
        dest.writeString(dns1);
        dest.writeString(dns2);
        dest.writeString(mac);
        dest.writeString(iface);
        dest.writeByte((byte) (isStatic ? 1 : 0));
    }

    public static final Creator<NetworkInfo2> CREATOR = new Creator<NetworkInfo2>() {
        public NetworkInfo2 createFromParcel(Parcel in) {
            return new NetworkInfo2(in);
        }

        public NetworkInfo2[] newArray(int size) {
            return new NetworkInfo2[size];
        }
    };

    public NetworkInfo2() {}

}
