/*
 * A Runnable that calls startConnect on the given service. reconnect posts it to run after 2000
 * ms.
 */
package app.sdk.aws;

public class ReconnectTask implements Runnable {
    public final AwsCloudServiceImpl service;

    public ReconnectTask(AwsCloudServiceImpl service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startConnect();
    }
}
