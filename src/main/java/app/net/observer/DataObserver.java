package app.net.observer;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of a request's Flowable that can also be disposed: a subclass handles onNext and
 * onError; completion needs nothing.
 */
public abstract class DataObserver<T> extends DisposableSubscriber<T> {

    @Override
    public void onComplete() {
    }
}
