package cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's cloud (its maker's servers cannot be had here): a small HTTP server on this
 * machine's loopback. A request for path P is answered with the bytes of the file P of the data
 * folder it is given (a download such as a plugin zip), else of the file P + ".json" (404 where
 * there is none), and recorded (method, path, query, headers, body) for the
 * runner to read; each request's method, path and status go to stderr, a line each. With a token set it also plays the cloud's token rules: a request without an
 * accessToken header gets 401, one with another token 403, and a POST to the refresh path issues a
 * new token (code 10031 when no ssoToken is sent). A POST to /v3/device/mqtt ({"topic", "data"}) is
 * published, as the cloud does, on the MQTT broker that the system property dashboard.mqtt.url names.
 * Run: java cloud.LocalCloud DATA_DIR [PORT]; the app is pointed at it with
 * -Ddashboard.cloud.url=http://127.0.0.1:PORT.
 */
public class LocalCloud {

    public static class Recorded {
        public String method;
        public String path;
        public String query;
        public Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public String body;

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    public final File dataDir;
    public final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    public volatile String token;
    public volatile String refreshPath = "/v3/auth/refresh_tokens";
    private int issued;
    private HttpServer server;

    public LocalCloud(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on the given port (0: any free one) and returns the server's base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Recorded r = new Recorded();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getPath();
        r.query = exchange.getRequestURI().getRawQuery();
        r.headers.putAll(exchange.getRequestHeaders());
        r.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        requests.add(r);

        String current = token;
        if (current != null && r.path.equals(refreshPath) && "POST".equals(r.method)) {
            if (!r.body.matches("(?s).*\"ssoToken\"\\s*:\\s*\"[^\"]+\".*")) {
                reply(exchange, 200, "{\"code\":10031,\"message\":\"refresh token expired\"}");
                return;
            }
            synchronized (this) {
                token = current = "token-" + (++issued);
            }
            reply(exchange, 200, "{\"code\":0,\"message\":\"ok\",\"data\":{\"saasToken\":\"" + current + "\"}}");
            return;
        }
        if (current != null) {
            String sent = r.header("accessToken");
            if (sent == null || sent.isEmpty()) {
                reply(exchange, 401, "{\"code\":401,\"message\":\"no token\"}");
                return;
            }
            if (!sent.equals(current)) {
                reply(exchange, 403, "{\"code\":403,\"message\":\"token expired\"}");
                return;
            }
        }
        String broker = System.getProperty("dashboard.mqtt.url");
        if (broker != null && r.path.equals("/v3/device/mqtt") && "POST".equals(r.method)) {
            try {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                MqttClient client = new MqttClient(broker, "local-cloud-" + System.nanoTime(), new MemoryPersistence());
                client.connect();
                client.publish(body.get("topic").getAsString(),
                        body.get("data").getAsString().getBytes(StandardCharsets.UTF_8), 1, false);
                client.disconnect();
                client.close();
                reply(exchange, 200, "{\"code\":0,\"message\":\"ok\"}");
            } catch (Exception e) {
                reply(exchange, 500, "{\"code\":500,\"message\":\"publish failed: " + e.getClass().getSimpleName() + "\"}");
            }
            return;
        }
        File file = new File(dataDir, r.path);
        if (!file.isFile()) {
            file = new File(dataDir, r.path + ".json");
        }
        if (!file.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator) || !file.isFile()) {
            reply(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            return;
        }
        reply(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        // the log: one line a request
        System.err.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        LocalCloud cloud = new LocalCloud(new File(args.length > 0 ? args[0] : "cloud-data"));
        System.out.println(cloud.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080));
    }
}
