/*
 * Carries an integer cast mode and an app name across components as a Parcel, with the Parcel
 * constructor reading the two fields in the order writeToParcel writes them.
 */
package com.ralsadex.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TCLCastOptions implements Parcelable {
    public int castMode = 0;
    public String appName;
    /**
     * appName stays null until assigned; writeString and readString carry that null through
     * unchanged.
     */
    public TCLCastOptions(int mode){
        castMode = mode;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // An int, then a string; the reader must stay in step with this order.
        dest.writeInt(castMode);
        dest.writeString(appName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TCLCastOptions> CREATOR =
            new Creator<TCLCastOptions>() {
                @NonNull
                @Override
                public TCLCastOptions createFromParcel(@NonNull Parcel in) {
                    return new TCLCastOptions(in);
                }

                @NonNull
                @Override
                public TCLCastOptions[] newArray(int size) {
                    return new TCLCastOptions[size];
                }
            };

    public TCLCastOptions(@NonNull Parcel in) {
        castMode = in.readInt();
        appName = in.readString();
    }
}
