package k.f.b.connection.core;

import task.TaskCompletionSource;

/**
 * Handle connection request
 */

public interface ResultHandler<R, A extends Connection> {

    /**
     * Processes the request on an established connection.
     */
    void execute(Connection connection, TaskCompletionSource<R> taskCompletionSource);
}
