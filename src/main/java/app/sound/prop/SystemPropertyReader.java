/*
 * Reads an integer system property by calling android.os.SystemProperties.get through reflection.
 * It falls back to the given default when the value is empty, cannot be read or is not a number.
 */
package app.sound.prop;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    /**
     * 读取int的系统属性。
     * @param key 属性名
     * @param defaultValue 属性为空或读取失败时的默认值
     * @return 属性值
     */
    public static int getIntProperty(String key, int defaultValue){
        String result = "";
        int r = defaultValue;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            // If creating the instance or the call fails, result stays empty and the finally block
            // retries.
            result = (String)get.invoke(cls.newInstance(), key, "");
        } catch (Exception e) {
            Log.e("a", "get: " + e.toString());
        }finally {
            if(TextUtils.isEmpty(result)) {
                try {
                    Class<?> cls = Class.forName("android.os.SystemProperties");
                    Method get = cls.getMethod("get", String.class, String.class);
                    // The retry passes the Class object as the receiver, which Method.invoke
                    // ignores for a static method.
                    result = (String) get.invoke(cls, key, "");
                } catch (Exception e) {
                    Log.e("a", "get2: " + e.toString());
                }
            }
        }

        if(TextUtils.isEmpty(result)) {
            r = defaultValue;
        } else {
            try {
                // A non-numeric value such as "abc" leaves r at defaultValue, since r was preset
                // to it.
                r = Integer.parseInt(result);
            } catch (Exception e) {
                Log.e("a", "getInt: " + e.toString());
            }
        }

        return r;
    }
}
