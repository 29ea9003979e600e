/*
 * Holds the state of one Bluetooth device (address, name, connection status, whether pairing is
 * remembered, battery, activity and low-latency details) and flattens it into a Parcel. The
 * two-argument constructor sets only address and name and gives every other field a zero or false
 * start. The Parcel constructor restores all nine fields in the order writeToParcel writes them,
 * with booleans carried as one byte each.
 */
package com.ralsadex.cast.framework.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙设备的信息内容
 */
public class BTInfo implements Parcelable {
    /**
     * MAC地址
     */
    public String mac;
    /**
     * 蓝牙设备名称
     */
    public String name;
    /**
     * 连接状态码
     */
    public int status;
    /**
     * 手机端是否记住蓝牙配对
     */
    public boolean isRemembered;
    /**
     * 电量
     */
    public int batteryLevel;
    /**
     * 是否为活动状态
     */
    public boolean isActive;
    /**
     * 是否支持低时延模式
     */
    public boolean isSupportLowLatency;
    /**
     * 低延时模式状态
     */
    public int lowLatencyModeState;
    /** 表示是否为TWS蓝牙 TWS true , 非TWS false*/
    public boolean isTclTws;

    /**
     * Gives a device known only by address and name a defined starting state, so status, battery
     * level and low-latency state are 0 and all flags are false.
     */
    public BTInfo(String macAddr, String name){
        this.mac= macAddr;
        this.name= name;

        status = 0;
        isRemembered=false;
        batteryLevel = 0;
        isActive = false;
        isSupportLowLatency = false;
        lowLatencyModeState = 0;
        isTclTws = false;
    }

    /**
     * Reads in writeToParcel's order of two strings, an int, a byte and so on; reading an int
     * where a byte was written would misalign every later field.
     */
    public BTInfo(Parcel in) {
        mac = in.readString();
        name = in.readString();
        status = in.readInt();
        isRemembered = in.readByte() != 0;
        batteryLevel = in.readInt();
        isActive = in.readByte() != 0;
        isSupportLowLatency = in.readByte() != 0;
        lowLatencyModeState = in.readInt();
        isTclTws = in.readByte() != 0;
    }

    public String toString() {
        return "BTInfo{" +
                "mMac='" + mac + '\'' +
                ", mName='" + name + '\'' +
                ", mStatus=" + status +
                ", mIsRemembered=" + isRemembered +
                ", mBatteryLevel=" + batteryLevel +
                ", isActiveStatus=" + isActive +
                ", mIsSupportLowLatency=" + isSupportLowLatency +
                ", mLowLatencyModeState=" + lowLatencyModeState +
                ", mIsTclTws=" + isTclTws +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeInt(status);
        // One byte, 1 or 0; on reading, any non-zero byte becomes true.
        dest.writeByte((byte)(isRemembered ? 1 : 0));
        dest.writeInt(batteryLevel);
        dest.writeByte((byte)(isActive ? 1 : 0));
        dest.writeByte((byte)(isSupportLowLatency ? 1 : 0));
        dest.writeInt(lowLatencyModeState);
        dest.writeByte((byte)(isTclTws ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BTInfo> CREATOR = new Creator<BTInfo>() {
        @Override
        public BTInfo createFromParcel(Parcel in) {
            return new BTInfo(in);
        }

        @Override
        public BTInfo[] newArray(int size) {
            return new BTInfo[size];
        }
    };
}
