/*
 * Reads and writes login, user-center, plugin and device values in several named SharedPreferences
 * files through SPUtils. Every string goes through CommonUtils.encryptAesHex on write and
 * decryptAesHex on read, so raw preference files hold only the encoded form. Some getters first
 * check the static fields in AppConfig and touch storage only when the in-memory value is empty or
 * null. The save methods write only to preferences and never update AppConfig.
 */
package account.store;

import android.text.TextUtils;

import com.ralsadex.tv.dashboard_iot.bean.PluginInfoBean;
import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;

import app.util2.CommonUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 集中式 SharedPreferences 访问器，写入的值均先经过加密，读取时解密。
 */
public class PrefsStore {
    public static String appFilesDirPath = "";
    public static String filesDirPath;

    /**
     * All three values go into "login_common_master". AppConfig.saasToken is not changed here, so
     * a non-empty in-memory token still wins over this one in getSaasToken.
     */
    public static void saveLoginTokens(String saasToken, String iotCognitoId, String iotCognitoToken) {
        SPUtils.getInstance("login_common_master").put("saas_token", CommonUtils.encryptAesHex(saasToken));
        SPUtils.getInstance("login_common_master").put("iot_cognito_id", CommonUtils.encryptAesHex(iotCognitoId));
        SPUtils.getInstance("login_common_master").put("iot_cognito_token", CommonUtils.encryptAesHex(iotCognitoToken));
    }

    /**
     * Uses the same file as saveLoginTokens, so passing "saas_token" as the key replaces the
     * stored token.
     */
    public static void saveLoginValue(String key, String value) {
        SPUtils.getInstance("login_common_master").put(key, CommonUtils.encryptAesHex(value));
    }

    /**
     * Returns true when the flag has never been written; nothing in this class writes it.
     */
    public static boolean isFirstLoad() {
        return SPUtils.getInstance("login_common_master").getBoolean("first_load_iot_device", true);
    }

    /**
     * Like the token, a non-empty AppConfig.cloudUrl takes precedence over this value in
     * getCloudUrl.
     */
    public static void saveCloudUrl(String url) {
        SPUtils.getInstance("login_common_master").put("cloud_url", CommonUtils.encryptAesHex(url));
    }

    /**
     * 用户中心。
     */
    public synchronized static void saveUserCenter(UserCenterBean bean) {
        // The method locks PrefsStore.class, the same lock as the block in getUserCenter, so a
        // read cannot interleave with a save. The bean's getters feed encryptAesHex directly, so
        // bean must not be null.
        SPUtils sp = SPUtils.getInstance("login_info_user_center");
        sp.put("user_id", CommonUtils.encryptAesHex(bean.getUserId()));
        sp.put("access_token", CommonUtils.encryptAesHex(bean.getAccessToken()));
        sp.put("refresh_token", CommonUtils.encryptAesHex(bean.getRefreshToken()));
        sp.put("avatar", CommonUtils.encryptAesHex(bean.getAvatar()));
        sp.put("nickName", CommonUtils.encryptAesHex(bean.getNickName()));
        sp.put("email", CommonUtils.encryptAesHex(bean.getEmail()));
        sp.put("phone", CommonUtils.encryptAesHex(bean.getPhone()));
        sp.put("loginState", CommonUtils.encryptAesHex(bean.getLoginState()));
        sp.put("loginType", CommonUtils.encryptAesHex(bean.getLoginType()));
        // appType is stored as a plain int, not encrypted, so getUserCenter reads it back with
        // getInt.
        sp.put("appType", bean.getAppType());
    }



    public static UserCenterBean getUserCenter() {
        // The cached bean is checked outside the lock. A bean built from storage is returned
        // without being stored in AppConfig.userCenter, so each call after that rebuilds it.
        if (AppConfig.userCenter != null) {
            return AppConfig.userCenter;
        }
        UserCenterBean bean = new UserCenterBean();
        synchronized (PrefsStore.class) {
            SPUtils sp = SPUtils.getInstance("login_info_user_center");
            bean.setUserId(CommonUtils.decryptAesHex(sp.getString("user_id", "")));
            bean.setAccessToken(CommonUtils.decryptAesHex(sp.getString("access_token", "")));
            bean.setRefreshToken(CommonUtils.decryptAesHex(sp.getString("refresh_token", "")));
            bean.setAvatar(CommonUtils.decryptAesHex(sp.getString("avatar", "")));
            bean.setNickName(CommonUtils.decryptAesHex(sp.getString("nickName", "")));
            bean.setEmail(CommonUtils.decryptAesHex(sp.getString("email", "")));
            bean.setPhone(CommonUtils.decryptAesHex(sp.getString("phone", "")));
            bean.setLoginState(CommonUtils.decryptAesHex(sp.getString("loginState", "")));
            bean.setLoginType(CommonUtils.decryptAesHex(sp.getString("loginType", "")));
            // appType defaults to 0 when it was never saved.
            bean.setAppType(sp.getInt("appType", 0));
            return bean;
        }
    }

    /**
     * 插件信息。
     */
    public static void savePluginInfo(PluginInfoBean bean) {
        // Each key is suffixed with the product key, so one file holds many products. For product
        // key "abc", the TSL version is stored as "tsl_version_abc", and saving "abc" again
        // overwrites it.
        SPUtils sp = SPUtils.getInstance("device_plugin_info");
        sp.put("product_key_" + bean.getProductKey(), CommonUtils.encryptAesHex(bean.getProductKey()));
        sp.put("tsl_version_" + bean.getProductKey(), CommonUtils.encryptAesHex(bean.getTSLVersion()));
        sp.put("plugin_type_" + bean.getProductKey(), CommonUtils.encryptAesHex(bean.getPlugInType()));
        sp.put("plugin_version_" + bean.getProductKey(), CommonUtils.encryptAesHex(bean.getPlugInVersion()));
        sp.put("plugin_url_" + bean.getProductKey(), CommonUtils.encryptAesHex(bean.getPlugInUrl()));
    }



    public static PluginInfoBean getPluginInfo(String productKey) {
        PluginInfoBean bean = new PluginInfoBean();
        SPUtils sp = SPUtils.getInstance("device_plugin_info");
        // For a product that was never saved, every field is decryptAesHex applied to the empty
        // default.
        bean.setProductKey(CommonUtils.decryptAesHex(sp.getString("product_key_" + productKey, "")));
        bean.setTSLVersion(CommonUtils.decryptAesHex(sp.getString("tsl_version_" + productKey, "")));
        bean.setPlugInType(CommonUtils.decryptAesHex(sp.getString("plugin_type_" + productKey, "")));
        bean.setPlugInVersion(CommonUtils.decryptAesHex(sp.getString("plugin_version_" + productKey, "")));
        bean.setPlugInUrl(CommonUtils.decryptAesHex(sp.getString("plugin_url_" + productKey, "")));
        return bean;
    }

    public static String getSaasToken() {
        if (!TextUtils.isEmpty(AppConfig.saasToken)) {
            return AppConfig.saasToken;
        }
        return CommonUtils.decryptAesHex(SPUtils.getInstance("login_common_master").getString("saas_token"));
    }

    public static String getCloudUrl() {
        if (!TextUtils.isEmpty(AppConfig.cloudUrl)) {
            return AppConfig.cloudUrl;
        }
        return CommonUtils.decryptAesHex(SPUtils.getInstance("login_common_master").getString("cloud_url"));
    }

    /**
     * 设备信息。
     */
    public static void saveDeviceValue(String key, String value) {
        SPUtils.getInstance("device_common_master").put(key, CommonUtils.encryptAesHex(value));
    }

    public static String getDeviceValue(String key) {
        // Device values live in their own file, "device_common_master", so keys here never collide
        // with login keys.
        return CommonUtils.decryptAesHex(SPUtils.getInstance("device_common_master").getString(key));
    }

    public static void saveMac(String mac) {
        SPUtils.getInstance("device_info_data").put("saved_mac", CommonUtils.encryptAesHex(mac));
    }

    public static String getSavedMac() {
        return CommonUtils.decryptAesHex(SPUtils.getInstance("device_info_data").getString("saved_mac", ""));
    }
}
