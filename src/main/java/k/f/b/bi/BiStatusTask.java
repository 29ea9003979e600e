/*
 * Sends one event per call to the BI service and reports the outcome through a task. sendEvent
 * builds a handler that casts the connection it is given to the BI broker, calls the service and
 * completes the task. The handler and a fresh completion source go to connectionManager.connect.
 * The source's task is returned at once, possibly before the handler runs.
 */
package k.f.b.bi;

import android.content.Context;

import com.ralsadex.ttvs.common.api.Status;

import platform.core.api.bi.BiClient;
import platform.core.api.common.client.Api;
import platform.core.api.common.client.ApiClient;
import task.Task;
import task.TaskCompletionSource;

import k.f.b.connection.core.Connection;
import k.f.b.connection.core.ResultHandler;

/**
 * Sends events to the BI service and reports the resulting status.
 */

public class BiStatusTask extends ApiClient<Api.ApiOptions> implements
    BiClient {

    public static final Api<Api.ApiOptions> factory = new Api<>(new BiCallback());

    public BiStatusTask(Context context) {
        super(context, factory);
    }

    @Override
    public Task<Status> sendEvent(String event) {

        ResultHandler<Status, BiBroker> acceptHandler =
            new ResultHandler<Status, BiBroker>() {
                @Override
                public void execute(Connection connection, TaskCompletionSource taskCS) {
                    BiBroker broker = (BiBroker) connection;
                    try {
                        broker.getService().sendEvent(event);
                        taskCS.task.setResult(Status.SUCCESS);
                    } catch (Exception e) {
                        // Any exception from the service call completes the task with ERROR
                        // instead of failing it.
                        taskCS.task.setResult(Status.ERROR);
                        e.printStackTrace();
                    }
                }
            };

        TaskCompletionSource resultCallback = new TaskCompletionSource();
        connectionManager.connect(this, acceptHandler, resultCallback);
        return resultCallback.task;
    }
}
