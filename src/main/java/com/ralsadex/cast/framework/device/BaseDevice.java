/*
 * Describes a discovered cast device for exchange through a Parcel. It holds identity, IP address,
 * type and category codes, cast and connection state, pairing, model, and nested DLNA, Wi-Fi P2P
 * and Bluetooth details. The id-and-name constructor fills the nested P2pInfo and BTInfo with "-1"
 * address and name values and starts an empty DLNA list, so none is null. writeToParcel and the
 * Parcel constructor fix the flattened layout and must change together; castAbility and
 * supportSoundQuality are outside that layout, so after a round trip they hold 0 and false.
 */
package com.ralsadex.cast.framework.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * device 的信息内容
 */
public class BaseDevice implements Parcelable {
    /**
     * device id
     */
    public final String deviceId;
    /**
     * device name
     */
    public String deviceName;
    /**
     * 设备类型
     */
    public int deviceType;
    /**
     * 设备类别
     */
    public int deviceCategory;
    /**
     * 投屏状态
     */
    public int castStatus = 0;
    /**
     * 设备在线状态
     */
    public boolean isOnline;
    /**
     * 连接状态
     */
    public int connectionState;
    /**
     * 配对标识
     * 是否配对，true：配对；false：未配对
     */
    public boolean isPaired;
    public String model;
    /**
     * 设备ip地址
     */
    public String ipAddress = "";
    /**
     * 是否连接成功
     */
    public boolean isConnected = false;
    public ArrayList<DLNAInfo> dlnaInfoList;
    public String extraInfo;
    public P2pInfo p2pInfo;
    public BTInfo btInfo;
    /**
     * Cast abilities, one bit each: 1 Miracast, 2 DLNA, 8 Bluetooth.
     */
    public int castAbility;
    public boolean supportSoundQuality;

    /**
     * ipAddress starts as an empty string, castStatus as 0 and isConnected as false from their
     * initializers, while model stays null.
     */
    public BaseDevice(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        deviceType = 0;
        deviceCategory = 0;
        // With these objects in place, writeParcelable writes a real P2pInfo and BTInfo for
        // devices built here unless a caller later sets them to null.
        p2pInfo = new P2pInfo("-1", "-1", 0);
        dlnaInfoList = new ArrayList<>();
        btInfo = new BTInfo("-1", "-1");
        extraInfo = "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        // ipAddress sits second in the layout, right after deviceId, and the reader expects it in
        // that position.
        dest.writeString(ipAddress);
        dest.writeString(deviceName);
        dest.writeInt(deviceType);
        dest.writeInt(deviceCategory);
        dest.writeInt(castStatus);
        dest.writeByte(isOnline ? (byte) 1 : (byte) 0);
        dest.writeInt(connectionState);
        dest.writeByte(isPaired ? (byte) 1 : (byte) 0);
        dest.writeString(model);
        dest.writeList(dlnaInfoList);
        dest.writeString(extraInfo);
        dest.writeParcelable(p2pInfo, 0);
        dest.writeParcelable(btInfo, 0);
        dest.writeInt(isConnected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseDevice> CREATOR =
            new Creator<BaseDevice>() {
        @Override
        public BaseDevice createFromParcel(Parcel in) {
            return new BaseDevice(in);
        }

        @Override
        public BaseDevice[] newArray(int size) {
            return new BaseDevice[size];
        }
    };

    public BaseDevice(Parcel in) {
        deviceId = in.readString();
        ipAddress = in.readString();
        deviceName = in.readString();
        deviceType = in.readInt();
        deviceCategory = in.readInt();
        castStatus = in.readInt();
        isOnline = in.readByte() != 0;
        connectionState = in.readInt();
        isPaired = in.readByte() != 0;
        model = in.readString();
        dlnaInfoList = new ArrayList<>();
        // The DLNAInfo class loader lets each element be recreated from the class name that
        // writeList recorded.
        in.readList(dlnaInfoList,DLNAInfo.class.getClassLoader());
        extraInfo = in.readString();
        p2pInfo = in.readParcelable(P2pInfo.class.getClassLoader());
        btInfo = in.readParcelable(BTInfo.class.getClassLoader());
        isConnected = in.readByte() != 0;
    }
}
