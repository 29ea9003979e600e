/*
 * Empty listener passed to the TTVS reporter with each reportByTtvs call.
 */
package app.track;

public final class TtvsCallbackImpl implements ReportCallback.Listener {
}
