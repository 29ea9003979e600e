/*
 * Holds one Wi-Fi network's settings, from SSID and keys to EAP options and certificate names, and
 * marshals them through a Parcel. The wire order does not follow the declaration order: networkId
 * is written after the identity strings, and webKey comes last. The Parcel constructor mirrors
 * writeToParcel exactly, and CREATOR goes through that constructor. The field defaults matter only
 * for objects made with the no-arg constructor, because the Parcel path overwrites every field.
 */
package com.ralsadex.tsdmanager.twifi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Wi-Fi 配置
 */
public class WifiConfig implements Parcelable {

    public String ssid;

    public String password;

    public boolean hiddenSSID;

    public String preSharedKey;

    /**
     * These -1 defaults, like webKey's 0 and certificateAlias's null, apply only to objects made
     * with the no-arg constructor. The Parcel constructor replaces all of them.
     */
    public int networkId = -1;
    public int eapMethod = -1;
    public int phase2Method = -1;
    public int security = -1;

    /**
     * A null array survives the round trip, because writeStringArray writes a length of -1 and
     * createStringArray turns that length back into null.
     */
    public String[] certificateAlias = null;

    public String caPath;
    public String domain;
    public String clientCertificateAlias;
    public String identity;
    public String anonymousIdentity;

    /**
     * webKey starts at 0 rather than -1, unlike the other int settings above.
     */
    public int webKey = 0;

    public WifiConfig(Parcel in) {
        ssid = in.readString();
        password = in.readString();
        hiddenSSID = in.readByte() != 0;
        preSharedKey = in.readString();
        eapMethod = in.readInt();
        phase2Method = in.readInt();
        security = in.readInt();
        certificateAlias = in.createStringArray();
        caPath = in.readString();
        domain = in.readString();
        clientCertificateAlias = in.readString();
        identity = in.readString();
        anonymousIdentity = in.readString();
        networkId = in.readInt();
        // webKey is the final int on the wire, so new fields appended after it must be added at
        // the end of both methods.
        webKey = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WifiConfig{" +
                "SSID='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", hiddenSSID=" + hiddenSSID +
                ", preSharedKey='" + preSharedKey + '\'' +
                ", networkId=" + networkId +
                ", eapMethod=" + eapMethod +
                ", phase2Method=" + phase2Method +
                ", security=" + security +
                ", certificateAlias=" + Arrays.toString(certificateAlias) +
                ", caPath='" + caPath + '\'' +
                ", domain='" + domain + '\'' +
                ", clientCertificateAlias='" + clientCertificateAlias + '\'' +
                ", identity='" + identity + '\'' +
                ", anonymousIdentity='" + anonymousIdentity + '\'' +
                ", webKey=" + webKey +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
        dest.writeByte((byte) (hiddenSSID ? 1 : 0));
        dest.writeString(preSharedKey);
        dest.writeInt(eapMethod);
        dest.writeInt(phase2Method);
        dest.writeInt(security);
        dest.writeStringArray(certificateAlias);
        dest.writeString(caPath);
        dest.writeString(domain);
        dest.writeString(clientCertificateAlias);
        dest.writeString(identity);
        dest.writeString(anonymousIdentity);
        dest.writeInt(networkId);
        dest.writeInt(webKey);
    }

    public static final Creator<WifiConfig> CREATOR = new Creator<WifiConfig>() {
        public WifiConfig createFromParcel(Parcel in) {
            return new WifiConfig(in);
        }

        public WifiConfig[] newArray(int size) {
            return new WifiConfig[size];
        }
    };

    /**
     * The no-arg constructor keeps the declared defaults, so unset numeric settings stay at -1.
     */
    public WifiConfig() {}

}
