/*
 * Declares an empty marker type; implementations carry their own fields, as SubscribeCallbackImpl
 * does.
 */
package app.emq.listener;

public interface EmqSubscribeCallback {
}
