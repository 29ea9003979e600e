package app.sdk.model;

/**
 * Sdk事件
 */

public enum SdkEvent {

    /**
     * refreshToken过期
     */
    REFRESH_TOKEN_EXPIRED,
    /**
     * 账号冲突
     */
    LOGIN_CONFLICT,
    /**
     * 服务端no_token
     */
    NO_USER_TOKEN,
    /**
     * SSO singleToken更新
     */
    UPDATE_SSO_TOKEN,
    /**
     * 埋点上报成功
     */
    REPORT_INFO_SUCCESS;
}
