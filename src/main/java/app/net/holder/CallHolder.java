/*
 * Keeps one RequestTag per thread in a static ThreadLocal, so each thread sees only its own value.
 */
package app.net.holder;

import app.net.observer.RequestTag;

/**
 * Description: 保存当前线程的请求回调
 */
public final class CallHolder {

    public static final ThreadLocal<RequestTag> local = new ThreadLocal<>();
}
