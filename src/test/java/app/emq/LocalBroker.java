package app.emq;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Properties;

import io.moquette.broker.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Glue for tests and ./start, not app code: the local MQTT broker (moquette, served) that the app
 * is pointed at with -Ddashboard.mqtt.url, in memory on this machine's loopback on a free port; and
 * the binding that Android makes when the app binds Paho's MqttService, which Robolectric leaves
 * to the test. Run: java app.emq.LocalBroker (prints the broker's URL, runs until killed).
 */
public final class LocalBroker {

    private LocalBroker() {
    }

    public static Server start() throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "0");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("telemetry_enabled", "false");
        Server server = new Server();
        server.startServer(config);
        // the port is known once the listening socket is bound
        for (int i = 0; i < 500 && server.getPort() == 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return server;
    }

    public static String url(Server server) {
        return "tcp://127.0.0.1:" + server.getPort();
    }

    /** Has bindService hand the app a started MqttService, as Android does. */
    public static void bindMqttService(Application app) {
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
    }

    public static void main(String[] args) throws Exception {
        Server server = start();
        System.out.println(url(server));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stopServer));
        Thread.currentThread().join();
    }
}
