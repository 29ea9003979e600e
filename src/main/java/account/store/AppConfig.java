/*
 * Holds process-wide static settings and cached login values, and picks the login-center base URL
 * from the numeric environment type string.
 */
package account.store;

import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;

/**
 * JVM 级配置缓存，App 生命周期内常驻。
 */
public class AppConfig {
    public static UserCenterBean userCenter;
    public static String cloudUrl = "";
    public static String saasToken = "";
    public static String envType = "0";
    public static String tempValue = "";
    public static boolean debugFlag = false;

    public static int getEnvType() {
        // envType must parse as an int, otherwise Integer.valueOf throws NumberFormatException.
        return Integer.valueOf(envType);
    }

    /**
     * 根据当前环境类型返回对应的登录中心地址。
     */
    public static String getCenterUrl() {
        int envType = getEnvType();
        if (envType == 1) {
            return "https://test-center.cloud.example";
        }
        // Values 1, 2, 9 and 10 each select their own host; every other value, including the
        // default "0", falls through to the production host.
        if (envType != 2) {
            return envType != 9 ? envType != 10 ? "https://prod-center.cloud.example" : "https://pre-center.cloud.example" : "https://feature-center.cloud.example";
        }
        return "https://dev-center.cloud.example";
    }

}
