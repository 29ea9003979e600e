/*
 * Base type for a task, exposing only whether it has finished and whether it succeeded.
 */
package task;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

}
