/*
 * Holds an action description whose fields Gson fills from JSON keys via SerializedName, and
 * carries it between Android components as a Parcelable. ActionPool writes five strings, two lists
 * of key/type/value MapT entries and then one more string, and its Parcel constructor reads them
 * back in that same order. MapT does the same for its three fields. A field added to either class
 * must be written and read at the same position on both sides, or every later field is read from
 * the wrong bytes.
 */
package com.ralsadex.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionPool implements Parcelable {

    /**
     * Android uses this static CREATOR field to rebuild an ActionPool, or an array of them, from a
     * Parcel.
     */
    public static final Creator<ActionPool> CREATOR = new Creator<ActionPool>() {
        public ActionPool createFromParcel(Parcel parcel) {
            return new ActionPool(parcel);
        }

        public ActionPool[] newArray(int size) {
            return new ActionPool[size];
        }
    };
    @SerializedName("behavior")
    public String behavior;
    @SerializedName("url")
    public String url;
    @SerializedName("action")
    public String action;
    @SerializedName("activity_name")
    public String activityName;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("extraMap")
    public List<MapT> extraMap;
    @SerializedName("bundleMap")
    public List<MapT> bundleMap;
    @SerializedName("action_data")
    public String actionData;

    public ActionPool(Parcel parcel) {
        this.behavior = parcel.readString();
        this.url = parcel.readString();
        this.action = parcel.readString();
        this.activityName = parcel.readString();
        this.packageName = parcel.readString();
        // writeTypedList stores a null list as a -1 count, and createTypedArrayList turns that
        // back into null, so a null list stays null after the round trip.
        this.extraMap = parcel.createTypedArrayList(MapT.CREATOR);
        this.bundleMap = parcel.createTypedArrayList(MapT.CREATOR);
        this.actionData = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.behavior);
        parcel.writeString(this.url);
        parcel.writeString(this.action);
        parcel.writeString(this.activityName);
        parcel.writeString(this.packageName);
        parcel.writeTypedList(this.extraMap);
        parcel.writeTypedList(this.bundleMap);
        parcel.writeString(this.actionData);
    }

    public static class MapT implements Parcelable {
        public static final Creator<MapT> CREATOR = new Creator<MapT>() {
            public ActionPool.MapT createFromParcel(Parcel parcel) {
                return new ActionPool.MapT(parcel);
            }

            public ActionPool.MapT[] newArray(int size) {
                return new ActionPool.MapT[size];
            }
        };

        @SerializedName("value")
        public Object value;
        @SerializedName("key")
        public String key;

        @SerializedName("type")
        public String type;

        /**
         * Reads key, type then value, the same order writeToParcel writes them.
         */
        public MapT(Parcel parcel) {
            this.key = parcel.readString();
            this.type = parcel.readString();
            this.value = parcel.readValue(MapT.class.getClassLoader());
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.key);
            parcel.writeString(this.type);
            parcel.writeValue(this.value);
        }
    }
}
