/*
 * Exception for an operation on a task that has already finished. of builds one only after
 * checking that the task is complete. It throws a plain IllegalStateException if the task is still
 * pending.
 */
package task;

public class TaskAlreadyCompletedException extends IllegalStateException {

    public TaskAlreadyCompletedException(String msg) {
        super(msg);
    }

    public static TaskAlreadyCompletedException of(Task<?> completeTask) {
        if (!completeTask.isComplete()) {
            throw new IllegalStateException("Task is not yet completed");
        }
        return new TaskAlreadyCompletedException("Task is already completed");
    }
}
