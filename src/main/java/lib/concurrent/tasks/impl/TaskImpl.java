/*
 * Holds a task's outcome, which is set once, as either a result or an exception. Every read and
 * write of the state goes through one lock, so other threads see completion and outcome together.
 */
package lib.concurrent.tasks.impl;

import task.Task;
import task.TaskAlreadyCompletedException;

/**
 * A task that is completed once, either with a result or with an exception.
 */
public class TaskImpl<TResult> extends Task<TResult> {

    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // Reports false both while the task is pending and after setException.
            return complete && exception == null;
        }
    }

    public void setResult(TResult result) {
        synchronized (lock) {
            // A second completion of either kind throws and leaves the first outcome as it was.
            if (complete) {
                throw TaskAlreadyCompletedException.of(this);
            }
            complete = true;
            this.result = result;
        }
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            if (complete) {
                throw TaskAlreadyCompletedException.of(this);
            }
            complete = true;
            this.exception = exception;
        }
    }
}
