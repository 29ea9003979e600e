/*
 * Generic interface for a task result type that declares no methods.
 */
package task;

public interface CompletionListener<TResult> {
}
