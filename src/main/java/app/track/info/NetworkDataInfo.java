/*
 * Mutable set of report fields for one device, paired with the app's BaseDataInfo. Fields start
 * null except biVersion. DeviceInfoCollector fills the empty ones in place. Callers may preset any
 * field first to keep their own value.
 */
package app.track.info;

public class NetworkDataInfo {
    /**
     * Stores the given BaseDataInfo by reference, so later changes to that object show through
     * appInfo.
     */
    public NetworkDataInfo(BaseDataInfo baseInfo) {
        this.appInfo = baseInfo;
    }

    /**
     * DeviceInfoCollector sets id to the devicemodel value joined to the MAC address.
     */
    public String id;
    public String deviceType;
    public String mac;
    public String sysVersion;
    public String sysType;
    public String sendTime;
    public String signature;
    public String deviceId;
    public String deviceNum;
    public String imei;
    public String phoneType;
    public String region;
    public String androidId;
    public String netWorkType;
    /**
     * Filled either from a reflective getSoftwareVersion call or from
     * DeviceInfo.getAndroidVersion(), depending on the deviceType check.
     */
    public String tclOsVersion;
    /**
     * biVersion starts as empty text rather than null, and DeviceInfoCollector never assigns it.
     */
    public String biVersion = "";
    public String launcherVersionName;
    public String platForm;
    public BaseDataInfo appInfo;
    public String mcc;
    public String ecid;
    public String confirmGdpr;
    public String brand;
    public String romVersion;
    public String romDevice;
    public String model;

    /**
     * The labels here name the fields; appInfo and the fields from mcc on are not printed.
     */
    @Override
    public String toString() {
        return "NetworkDataInfo{" +
                "id='" + id + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", Mac='" + mac + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", sysType='" + sysType + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", signature='" + signature + '\'' +
                ", device_id='" + deviceId + '\'' +
                ", device_num='" + deviceNum + '\'' +
                ", imei='" + imei + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", region='" + region + '\'' +
                ", Android_ID='" + androidId + '\'' +
                ", netWorkType='" + netWorkType + '\'' +
                ", tclOsVersion='" + tclOsVersion + '\'' +
                ", biVersion='" + biVersion + '\'' +
                ", launcherVersionName='" + launcherVersionName + '\'' +
                ", platForm='" + platForm + '\'' +
                '}';
    }
}
