package app.sdk.model;

/**
 * 连接库回调
 */
public interface ConnectionCallback {
}
