/*
 * Holds Wi-Fi P2P peer details: address, name, network id and whether the peer is group owner. It
 * flattens them into a Parcel as mac, name, networkId, isGroupOwner, and the Parcel constructor
 * reads them back in that same order.
 */
package com.ralsadex.cast.framework.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * P2P 设备的信息内容
 */
public class P2pInfo implements Parcelable {
    /**
     * MAC地址
     */
    public String mac;
    /**
     * 设备名称
     */
    public String name;
    /**
     * NetworkID
     */
    public int networkId;
    /**
     * 是否为 group owner
     */
    public boolean isGroupOwner;

    /**
     * isGroupOwner always starts false here; callers set it after construction.
     */
    public P2pInfo(String macAddr, String name, int networkId){
        this.mac = macAddr;
        this.name = name;
        this.networkId = networkId;
        isGroupOwner = false;
    }

    public P2pInfo(Parcel in) {
        mac = in.readString();
        name = in.readString();
        networkId = in.readInt();
        isGroupOwner = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeInt(networkId);
        // Written as one byte; on reading, any non-zero value counts as true.
        dest.writeByte((byte)(isGroupOwner ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<P2pInfo> CREATOR = new Creator<P2pInfo>() {
        @Override
        public P2pInfo createFromParcel(Parcel in) {
            return new P2pInfo(in);
        }

        @Override
        public P2pInfo[] newArray(int size) {
            return new P2pInfo[size];
        }
    };
}
