/*
 * Reports a publish outcome: Success once the HTTPS publish returns, Fail otherwise.
 */
package app.sdk.model;

/**
 * 发布结果回调
 */
public interface PublishCallback {

    enum PublishResult {
        Fail, Success
    }

    void onResult(PublishResult result);

}
