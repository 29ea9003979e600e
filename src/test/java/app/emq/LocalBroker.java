package app.emq;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
    public final Server server;
    /** tcp://127.0.0.1:PORT */
    public final String url;

    private LocalBroker(Server server, int port) {
        this.server = server;
        this.url = "tcp://127.0.0.1:" + port;
    }

    public static LocalBroker start() throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("telemetry_enabled", "false");
        Server server = new Server();
        server.startServer(config);
        // the listening socket is bound in the background: wait until it takes connections
        for (int i = 0; i < 500; i++) {
            try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (IOException notYet) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return new LocalBroker(server, port);
    }

    /** Has bindService hand the app a started MqttService, as Android does (for the intent Paho binds, so that other services keep their binders). */
    public static void bindMqttService(Application app) {
        MqttService service = Robolectric.setupService(MqttService.class);
        Intent intent = new Intent(app, MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                intent.getComponent(), service.onBind(intent));
    }

    public static void main(String[] args) throws Exception {
        LocalBroker broker = start();
        System.out.println(broker.url);
        Runtime.getRuntime().addShutdownHook(new Thread(broker.server::stopServer));
        Thread.currentThread().join();
    }
}
