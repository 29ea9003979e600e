/*
 * Describes one cast target, with its identity, device type, supported links (DLNA, Miracast,
 * Bluetooth, Wi-Fi P2P), connection flag and nested DLNA, P2P and Bluetooth details, so Android
 * components can pass it as a Parcel. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and CREATOR delegates to that constructor. The public constructor
 * leaves Wi-Fi P2P support and connection false and the nested details null, for callers to fill
 * in.
 */
package com.ralsadex.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ralsadex.cast.framework.device.BTInfo;
import com.ralsadex.cast.framework.device.DLNAInfo;
import com.ralsadex.cast.framework.device.P2pInfo;

import java.util.ArrayList;

public class CastDevice implements Parcelable {
    public final String deviceId;
    public String deviceName;
    public final int deviceType;
    public final boolean isTclTV;
    /** 是否为支持 DLNA */
    public boolean isSupportDLNA;
    /** 是否为支持 Miracast */
    public boolean isSupportMiracast;
    /** 是否为支持蓝牙 */
    public boolean isSupportBT;
    /** 是否为支持WifiP2p */
    public boolean isSupportWifiP2p;
    /** 是否已经连接 */
    public boolean isConnected = false;
    /**
     * Null on objects from the public constructor; the Parcel constructor still yields a list,
     * which stays empty when a null list was written.
     */
    public ArrayList<DLNAInfo> dlnaInfoList;
    public String extraInfo;
    public P2pInfo p2pInfo;
    public BTInfo btInfo;
    public String serialNumber;

    /**
     * Sets the final identity fields, which cannot change later; extraInfo and serialNumber start
     * as empty strings rather than null.
     */
    public CastDevice(String devId, String friendlyName, int deviceType, boolean isTclTV, boolean isSupportDLNA, boolean isSupportMiracast, boolean isSupportBT) {
        this.deviceId = devId;
        this.deviceName = friendlyName;
        this.deviceType = deviceType;
        this.isTclTV = isTclTV;
        this.isSupportDLNA = isSupportDLNA;
        this.isSupportMiracast = isSupportMiracast;
        this.isSupportBT = isSupportBT;
        extraInfo = "";
        serialNumber = "";
    }

    @NonNull
    public String toString() {
        // Used for logging; it shows only identity and capability flags, not nested details,
        // extraInfo or serialNumber.
        return "CastDevice {" +
                "mDeviceID: " + deviceId
                + "', mDeviceName: " + deviceName
                + "', mDeviceType " + deviceType
                + "', mIsTclTV " + isTclTV
                + "', mIsSupportDLNA: " + isSupportDLNA
                + "', mIsSupportMiracast " + isSupportMiracast
                + "', mIsSupportBT " + isSupportBT

                + "', mIsSupportDLNA: " + isSupportDLNA + '\''
                + ", mIsSupportMiracast " + isSupportMiracast + '\''
                + ", mIsSupportBT " + isSupportBT + '\''
                + '}';
    }
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order is the wire format: adding, removing or reordering a write without the
        // matching read shifts every later value.
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeInt(deviceType);
        // Booleans travel as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte)(isTclTV ? 1 : 0));
        dest.writeByte((byte)(isSupportDLNA ? 1 : 0));
        dest.writeByte((byte)(isSupportMiracast ? 1 : 0));
        dest.writeByte((byte)(isSupportBT ? 1 : 0));
        dest.writeByte((byte)(isSupportWifiP2p ? 1 : 0));
        dest.writeByte((byte)(isConnected ? 1 : 0));
        dest.writeList(dlnaInfoList);
        dest.writeString(extraInfo);
        // Either nested object may be null; writeParcelable records that, and readParcelable
        // returns null.
        dest.writeParcelable(p2pInfo, 0);
        dest.writeParcelable(btInfo, 0);
        dest.writeString(serialNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CastDevice> CREATOR =
            new Creator<CastDevice>() {
                @NonNull
                @Override
                public CastDevice createFromParcel(@NonNull Parcel in) {
                    return new CastDevice(in);
                }

                @NonNull
                @Override
                public CastDevice[] newArray(int size) {
                    return new CastDevice[size];
                }
            };

    public CastDevice(@NonNull Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        deviceType = in.readInt();
        isTclTV = in.readByte() != 0;
        isSupportDLNA = in.readByte() != 0;
        isSupportMiracast = in.readByte() != 0;
        isSupportBT = in.readByte() != 0;
        isSupportWifiP2p = in.readByte() != 0;
        isConnected =  in.readByte() != 0;
        // readList appends to a list it is given rather than creating one, so a fresh list is
        // needed first.
        dlnaInfoList = new ArrayList<>();
        // The DLNAInfo class loader lets each element be rebuilt from the class name writeList
        // recorded for it.
        in.readList(dlnaInfoList,DLNAInfo.class.getClassLoader());
        extraInfo  = in.readString();
        p2pInfo = in.readParcelable(P2pInfo.class.getClassLoader());
        btInfo = in.readParcelable(BTInfo.class.getClassLoader());
        serialNumber = in.readString();
    }
}
