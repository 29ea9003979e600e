package app.net.observer;

/**
 * Tag of the request that the current thread is about to subscribe (see CallHolder).
 */
public class RequestTag {
}
