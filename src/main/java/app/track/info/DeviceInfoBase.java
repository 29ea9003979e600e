/*
 * Collects device and system values once, in the constructor, into public fields, and nothing is
 * refreshed later. Values come from DeviceInfo helpers, Build constants, Settings and system
 * properties. Several lookups are wrapped so that a failure leaves an empty or default value
 * instead of throwing.
 */
package app.track.info;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.device.DeviceInfo;
import app.track.BiManager;

import java.lang.reflect.Method;

public class DeviceInfoBase {
    public String clientCode;
    public String brand;
    public String ecid;
    public String romVersion;
    public String deviceName;
    public String romDevice;
    public String mcc;
    public String model;
    public String deviceType;
    public String sysVersion;
    public String region;
    public String platform;
    public String cu;
    public String customOsVersion;
    public boolean autoDid;
    public final Context context;
    public DeviceInfoBase(Context context){

        this.context=context;
        // Prefers ro.product.cust.model; deviceType falls back to ro.product.model only when that
        // value is empty.
        String custModel=DeviceInfo.getSystemProperty("ro.product.cust.model");
        deviceType=(TextUtils.isEmpty(custModel)?DeviceInfo.getSystemProperty("ro.product.model"):custModel);
        sysVersion="Android : "+ Build.VERSION.RELEASE;
        customOsVersion=DeviceInfo.getSystemProperty("ro.software.version_id");
        // Region is resolved in this order: the user.region JVM property, then the locale's
        // country, then "CN". Each step runs only if the one before it gave null or empty.
        String region="";
        try{
            region= System.getProperty("user.region");
        }catch (Error error){
            error.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(region)){
            region=context.getResources().getConfiguration().locale.getCountry();
        }

        this.region=(TextUtils.isEmpty(region)?"CN":region);
        deviceName="";
        String androidId="";
        try{
            // A failing lookup is logged and leaves clientCode as the empty string.
            androidId=Settings.System.getString(this.context.getContentResolver(), Settings.System.ANDROID_ID);
        }catch (Exception e){
            e.printStackTrace();
        }
        this.clientCode=androidId;

        platform=DeviceInfo.getDeviceType(this.context);
        try{
            // android.os.SystemProperties is a hidden API, so its get(key, default) is reached by
            // reflection. It is static, hence the null receiver in invoke. Any failure is
            // swallowed and leaves cu null.
            Class<?> systemPropertiesClz=Class.forName("android.os.SystemProperties");
            Method getMethod=systemPropertiesClz.getDeclaredMethod("get",String.class,String.class);
            getMethod.setAccessible(true);
            cu=(String)getMethod.invoke(null,"ro.tct.curef","");

        }catch (Exception e){

        }

        // Normalizes cu: null becomes empty text, and any other value has its surrounding
        // whitespace trimmed.
        this.cu=(cu==null?"":cu.trim());
        mcc=DeviceInfo.getMccCode(this.context);
        ecid=DeviceInfo.getEcid();
        brand= Build.BRAND;
        romVersion=DeviceInfo.getRomVersion();
        // Snapshot of the two BiManager flags at construction time; later changes to those flags
        // are not reflected here.
        autoDid=(BiManager.biInstalled||BiManager.ttvsInstalled);
        model=DeviceInfo.getProductName();
        romDevice=Build.DEVICE;
    }
}
