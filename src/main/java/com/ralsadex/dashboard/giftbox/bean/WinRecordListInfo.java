/*
 * Gson model whose "data" array becomes a list of WinPrize. It is also Parcelable, so the whole
 * list can travel in an Intent or Bundle. The outer object writes the list with writeTypedList and
 * reads it back through WinPrize.CREATOR. Each WinPrize writes and reads its ten fields in one
 * fixed order, and both sides must stay in step.
 */
package com.ralsadex.dashboard.giftbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WinRecordListInfo implements Parcelable {

    /**
     * A null list is written as a null marker by writeTypedList, and createTypedArrayList returns
     * null for that marker, so null survives the parcel round trip.
     */
    @SerializedName("data")
    public List<WinPrize> winRecordList;

    public List<WinPrize> getWinRecordList() {
        return winRecordList;
    }

    public void setWinRecordList(List<WinPrize> winRecordList) {
        this.winRecordList = winRecordList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.winRecordList);
    }

    /**
     * Declaring the private Parcel constructor removes Java's implicit default constructor. This
     * explicit no-arg constructor restores it for plain construction and for Gson.
     */
    public WinRecordListInfo() {
    }

    /**
     * The constructor is private, so a WinRecordListInfo can only be rebuilt from a Parcel through
     * CREATOR.
     */
    private WinRecordListInfo(Parcel in) {
        this.winRecordList = in.createTypedArrayList(WinPrize.CREATOR);
    }

    /**
     * The Parcelable mechanism looks up this public static final field named CREATOR to rebuild
     * instances and to make arrays of them.
     */
    public static final Parcelable.Creator<WinRecordListInfo> CREATOR = new Parcelable.Creator<WinRecordListInfo>() {
        @Override
        public WinRecordListInfo createFromParcel(Parcel source) {
            return new WinRecordListInfo(source);
        }

        @Override
        public WinRecordListInfo[] newArray(int size) {
            return new WinRecordListInfo[size];
        }
    };

    /**
     * One won prize. "recevingMethod" maps to receiveMethod.
     */
    public static class WinPrize implements Parcelable {
        @SerializedName("color")
        public String color;

        @SerializedName("colorChange")
        public String colorChange;
        @SerializedName("desc")
        public String desc;
        /**
         * expire is an int and reads as 0 when its key is absent. validityRange is kept as a raw
         * string.
         */
        @SerializedName("expire")
        public int expire;

        @SerializedName("icon")
        public String icon;

        @SerializedName("prizeType")
        public String prizeType;

        /**
         * "recevingMethod" maps to receiveMethod; the field is spelled differently from the key.
         */
        @SerializedName("recevingMethod")
        public String receiveMethod;

        /**
         * The "Product Name" default survives only when the key is missing; a JSON null overwrites
         * it. After a parcel round trip, title is whatever was written, including null.
         */
        @SerializedName("title")
        public String title = "Product Name";

        @SerializedName("transparency")
        public int transparency;

        @SerializedName("validityRange")
        public String validityRange;

        public String getColor() {
            return color;
        }

        public String getColorChange() {
            return colorChange;
        }

        public String getDesc() {
            return desc;
        }

        public int getExpire() {
            return expire;
        }

        public String getIcon() {
            return icon;
        }


        public String getPrizeType() {
            return prizeType;
        }

        public String getReceiveMethod() {
            return receiveMethod;
        }


        public String getTitle() {
            return title;
        }

        public int getTransparency() {
            return transparency;
        }


        public String getValidityRange() {
            return validityRange;
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any new field must be written here and read at the same position in WinPrize(Parcel). If
         * the order slips, every later value is read from the wrong slot. For example, reading
         * expire before validityRange would take an int from where a string was written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
            dest.writeString(this.prizeType);
            dest.writeInt(this.transparency);
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.receiveMethod);
            dest.writeString(this.colorChange);
            dest.writeString(this.desc);
            dest.writeString(this.validityRange);
            dest.writeInt(this.expire);
        }

        public WinPrize() {
        }

        /**
         * Reads in the same order as writeToParcel: color, prizeType, transparency, icon, title,
         * receiveMethod, colorChange, desc, validityRange, expire.
         */
        private WinPrize(Parcel in) {
            this.color = in.readString();
            this.prizeType = in.readString();
            this.transparency = in.readInt();
            this.icon = in.readString();
            this.title = in.readString();
            this.receiveMethod = in.readString();
            this.colorChange = in.readString();
            this.desc = in.readString();
            this.validityRange = in.readString();
            this.expire = in.readInt();
        }

        public static final Parcelable.Creator<WinPrize> CREATOR = new Parcelable.Creator<WinPrize>() {
            @Override
            public WinPrize createFromParcel(Parcel source) {
                return new WinPrize(source);
            }

            @Override
            public WinPrize[] newArray(int size) {
                return new WinPrize[size];
            }
        };
    }
}
