/*
 * Describes one cast session by session id, app id, state and type, and moves it through a Parcel.
 * The Parcel constructor is the only way shown to build one.
 */
package com.ralsadex.cast.framework.groups;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class CastSession implements Parcelable {

    public String sessionId;
    public String appId;

    public int state;

    public int type;

    public CastSession(Parcel in) {
        sessionId = in.readString();
        appId = in.readString();
        state = in.readInt();
        type = in.readInt();
    }

    public static final Creator<CastSession> CREATOR = new Creator<CastSession>() {
        @Override
        public CastSession createFromParcel(Parcel in) {
            return new CastSession(in);
        }

        @Override
        public CastSession[] newArray(int size) {
            return new CastSession[size];
        }
    };

    /**
     * Two sessions are equal when sessionId, appId and state match and type is ignored, so a
     * List.contains check treats sessions that differ only in type as the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CastSession.class != o.getClass()) return false;
        CastSession that = (CastSession) o;
        return Objects.equals(sessionId, that.sessionId) &&
               Objects.equals(appId, that.appId) &&
               state == that.state;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal sessions always share a hash
        // code.
        return Objects.hash(sessionId, appId, state);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(appId);
        dest.writeInt(state);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
