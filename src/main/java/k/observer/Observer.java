package k.observer;

import org.reactivestreams.Subscription;

/** Provides a mechanism for receiving push-based notifications. */
public interface Observer<T> {
    /**
     * Called once the source has completed.
     */
    void onComplete();

    /**
     * Called once the source encounters an error.
     */
    void onError(Throwable e);

    /**
     * Processes an emitted item.
     *
     * @param t the emitted item
     */
    void onNext(T t);

    /**
     * Provides the Observer with the means of cancelling the subscription.
     */
    void onSubscribe(Subscription subscription);
}
