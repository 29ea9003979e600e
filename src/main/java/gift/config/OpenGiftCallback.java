/*
 * Forwards the result of the open-gift-box request to a wrapped HttpCallback, casting a success
 * response to OpenGiftBoxResultBean first. Without a delegate, both outcomes are ignored.
 */
package gift.config;

import app.base.http.HttpCallback;

import com.ralsadex.dashboard.giftbox.bean.OpenGiftBoxResultBean;

public class OpenGiftCallback extends HttpCallback {

    public final HttpCallback delegate;

    /**
     * Only the callback is kept; clazz goes to the HttpCallback constructor.
     */
    public OpenGiftCallback(GiftRepository repository, Class clazz, HttpCallback callback) {
        super(clazz);
        this.delegate = callback;
    }

    @Override
    public void onSuccess(int code, Object response) {
        OpenGiftBoxResultBean bean = ((OpenGiftBoxResultBean) response);
        if (delegate != null) {
            delegate.onSuccess(code, bean);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (delegate != null) {
            delegate.onFailure(code, msg);
        }
    }
}
