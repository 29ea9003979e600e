package app.track.info;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.device.DeviceInfo;
import app.track.BiManager;

import java.lang.reflect.Method;

/**
 * Snapshot of device properties read once in the constructor; later changes are not picked up.
 */
public class DeviceInfoBase {
    public String androidId;
    public String brand;
    public String buildId;
    public String cpuModel;
    public String deviceName;
    public String device;
    public String imei;
    public String networkType;
    public String model;
    public String osVersion;
    public String region;
    public String serialNumber;
    public String tctCureVersion;
    public String romVersion;
    public boolean hasTctFlag;
    public final Context context;
    public DeviceInfoBase(Context context){

        this.context=context;
        String custModel=DeviceInfo.getSystemProperty("ro.product.cust.model");
        // A non-empty customised model property takes precedence over ro.product.model.
        model=(TextUtils.isEmpty(custModel)?DeviceInfo.getSystemProperty("ro.product.model"):custModel);
        osVersion="Android : "+ Build.VERSION.RELEASE;
        romVersion=DeviceInfo.getSystemProperty("ro.software.version_id");
        String region="";
        try{
            // Region lookup order: the user.region system property, then the locale country, then
            // CN.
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
            androidId=Settings.System.getString(this.context.getContentResolver(), Settings.System.ANDROID_ID);
        }catch (Exception e){
            e.printStackTrace();
        }
        this.androidId=androidId;

        // Field names here do not match their sources: serialNumber gets the device type, imei the
        // MCC code, buildId the ECID, cpuModel the ROM version and networkType the product name.
        // Consumers must map by source.
        serialNumber=DeviceInfo.getDeviceType(this.context);
        try{
            // Any reflection failure leaves the value null, which is then turned into empty text
            // below.
            Class<?> systemPropertiesClz=Class.forName("android.os.SystemProperties");
            Method getMethod=systemPropertiesClz.getDeclaredMethod("get",String.class,String.class);
            getMethod.setAccessible(true);
            tctCureVersion=(String)getMethod.invoke(null,"ro.tct.curef","");

        }catch (Exception e){

        }

        this.tctCureVersion=(tctCureVersion==null?"":tctCureVersion.trim());
        imei=DeviceInfo.getMccCode(this.context);
        buildId=DeviceInfo.getEcid();
        brand= Build.BRAND;
        cpuModel=DeviceInfo.getRomVersion();
        // Uses the BiManager flags as they are at construction time.
        hasTctFlag=(BiManager.biInstalled||BiManager.ttvsInstalled);
        networkType=DeviceInfo.getProductName();
        device=Build.DEVICE;
    }
}
