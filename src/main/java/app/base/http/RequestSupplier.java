package app.base.http;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.OkHttpClient;

import app.net.client.NetworkManager;

/**
 * Hands the shared HTTP client to the request's subscriber, on the thread it is subscribed on.
 */
public class RequestSupplier implements ObservableOnSubscribe<OkHttpClient> {

    @Override
    public void subscribe(ObservableEmitter<OkHttpClient> emitter) {
        emitter.onNext(NetworkManager.getInstance().getOkHttpClient());
        emitter.onComplete();
    }
}
