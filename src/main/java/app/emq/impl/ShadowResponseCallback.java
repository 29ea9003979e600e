package app.emq.impl;

import com.ralsadex.httpsdk.http.bean.ResponseBean;

import app.http.handler.ResponseCallback;
import app.sdk.model.PublishCallback;
import okhttp3.Call;

/**
 * Reports an HTTP publish result to the caller's PublishCallback.
 */
public class ShadowResponseCallback extends ResponseCallback<ResponseBean> {

    public final PublishCallback callback;

    public ShadowResponseCallback(EmqServiceManager outer, PublishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Call c, String message) {
        callback.onResult(PublishCallback.PublishResult.Fail);
    }

    @Override
    public void onResponse(Call c, ResponseBean response) {
        // The reply is parsed as a ResponseBean, the type argument above; any reply counts as
        // success.
        callback.onResult(PublishCallback.PublishResult.Success);
    }
}
