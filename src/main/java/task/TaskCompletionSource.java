/*
 * Each source creates its own TaskImpl, which is exposed through the public task field.
 */
package task;

import lib.concurrent.tasks.impl.TaskImpl;

public class TaskCompletionSource<TResult> {
    public TaskImpl<TResult> task = new TaskImpl<>();
}
