/*
 * Stand-in for the TTVS platform SDK's BI client interface (outside code, not served): sends one
 * analytics event and reports its status.
 */
package platform.core.api.bi;

import com.ralsadex.ttvs.common.api.Status;

import task.Task;

public interface BiClient {

    Task<Status> sendEvent(String event);
}
