/*
 * Forwards the result of the gift-box drop request to a wrapped HttpCallback, casting a success
 * response to GiftBoxDropBean on the way. With no delegate, both outcomes are dropped.
 */
package gift.config;

import app.base.http.HttpCallback;

import com.ralsadex.dashboard.giftbox.bean.GiftBoxDropBean;

public class GiftDropCallback extends HttpCallback {

    public final HttpCallback delegate;

    /**
     * Only the callback is kept; clazz goes to the HttpCallback constructor.
     */
    public GiftDropCallback(GiftRepository repository, Class clazz, HttpCallback callback) {
        super(clazz);
        this.delegate = callback;
    }

    @Override
    public void onSuccess(int code, Object response) {
        GiftBoxDropBean bean = (GiftBoxDropBean) response;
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
