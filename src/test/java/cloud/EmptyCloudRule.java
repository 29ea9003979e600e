package cloud;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import app.net.interceptor.LocalCloudInterceptor;
import e.j.b.database.FreshDatabase;

/**
 * A test's own cloud stand-in with no data (every request gets 404), which the app's requests go
 * to, on a fresh database that the test leaves fresh.
 */
public class EmptyCloudRule extends ExternalResource {
    private final TemporaryFolder data = new TemporaryFolder();
    private LocalCloud cloud;

    @Override
    protected void before() throws Throwable {
        data.create();
        FreshDatabase.reset();
        cloud = new LocalCloud(data.getRoot());
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
    }

    @Override
    protected void after() {
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
        FreshDatabase.reset();
        data.delete();
    }
}
