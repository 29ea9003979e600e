package app.track.info;

/**
 * Device fields filled by DeviceInfoCollector, which sets only those still empty.
 */
public class NetworkDataInfo {
    public NetworkDataInfo(BaseDataInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String b;
    public String c;
    public String d;
    public String e_4;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
    public String m;
    public String n;
    public String o;
    public String p;
    /**
     * q starts as empty text rather than null, and DeviceInfoCollector never assigns it.
     */
    public String q = "";
    public String r;
    public String s;
    public BaseDataInfo baseInfo;
    public String t;
    public String u;
    public String v;
    public String w;
    public String x;
    public String y;
    public String z;

    /**
     * The labels here name the fields; baseInfo and fields t to z are not printed.
     */
    @Override
    public String toString() {
        return "NetworkDataInfo{" +
                "id='" + b + '\'' +
                ", deviceType='" + c + '\'' +
                ", Mac='" + d + '\'' +
                ", sysVersion='" + e_4 + '\'' +
                ", sysType='" + f + '\'' +
                ", sendTime='" + g + '\'' +
                ", signature='" + h + '\'' +
                ", device_id='" + i + '\'' +
                ", device_num='" + j + '\'' +
                ", imei='" + k + '\'' +
                ", phoneType='" + l + '\'' +
                ", region='" + m + '\'' +
                ", Android_ID='" + n + '\'' +
                ", netWorkType='" + o + '\'' +
                ", tclOsVersion='" + p + '\'' +
                ", biVersion='" + q + '\'' +
                ", launcherVersionName='" + r + '\'' +
                ", platForm='" + s + '\'' +
                '}';
    }
}
