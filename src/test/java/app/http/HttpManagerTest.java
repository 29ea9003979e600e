/*
 * Runs HttpManager against LocalCloud, a local server that records each request. The tests check
 * the signing headers, the JSON body, error delivery and the token refresh-and-retry path. Each
 * test writes reply files under a temporary folder, fills the shared SessionHolder and sends
 * through send, which waits for a callback.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.auth.TokenManager;
import app.http.handler.ResponseCallback;
import app.http.method.HttpMethod;
import app.session.SessionHolder;

import cloud.LocalCloud;

import com.ralsadex.httpsdk.http.bean.ResponseBean;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private LocalCloud cloud;
    private SessionHolder session;
    private String error;
    private ResponseBean<Map<String, String>> reply;

    private final ResponseCallback<ResponseBean<Map<String, String>>> callback =
            new ResponseCallback<ResponseBean<Map<String, String>>>() {
                @Override
                public void onError(Call call, String e) {
                    error = e;
                }

                @Override
                public void onResponse(Call call, ResponseBean<Map<String, String>> response) {
                    reply = response;
                }
            };

    @Before
    public void setUp() throws Exception {
        cloud = new LocalCloud(data.getRoot());
        File dir = new File(data.getRoot(), "v3/device");
        dir.mkdirs();
        // This is the reply the tests expect for GET /v3/device/list; its "tv" name is what the
        // assertions read back.
        Files.write(new File(dir, "list.json").toPath(),
                "{\"code\":0,\"data\":{\"name\":\"tv\"}}".getBytes(StandardCharsets.UTF_8));
        session = SessionHolder.getInstance();
        session.context = RuntimeEnvironment.getApplication();
        session.platform = cloud.start(0);
        session.deviceId = "dev1";
        session.channel = "dashboard_18";
        session.ssoToken = "sso";
        session.accessToken = "t0";
        session.callback = (token, id, idToken) -> { };
        // Clears the shared instances so that none built in an earlier test is reused here.
        HttpManager.instance = null;
        TokenManager.instance = null;
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private void send(HttpMethod method, String path, Map<String, String> body) throws Exception {
        HttpManager.getInstance().request(method, path, null, null, body, callback, ResponseBean.class);
        // Polls for up to 250 × 20 ms, about 5 s, idling the main looper each round so that
        // callbacks posted there run. If neither field is set by then, the test's assertions fail.
        for (int i = 0; i < 250 && reply == null && error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getReachesStandInSignedAndReplyIsParsed() throws Exception {
        cloud.token = "t0";
        send(HttpMethod.GET, "/v3/device/list", null);

        assertEquals("tv", reply.getData().get("name"));
        LocalCloud.Recorded r = cloud.requests.get(0);
        assertEquals("t0", r.header("accessToken"));
        // The sign is the lowercase, zero-padded, 32-digit MD5 hex of timestamp + nonce + token.
        // With timestamp 1000 the nonce is 1000dev1 and the hashed text is 10001000dev1t0.
        String key = r.header("timestamp") + r.header("nonce") + "t0";
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.ISO_8859_1))));
        assertEquals(md5, r.header("sign"));
        assertEquals(r.header("timestamp") + "dev1", r.header("nonce"));
    }

    @Test
    public void postIsSentAsJson() throws Exception {
        Files.write(new File(data.getRoot(), "v3/device/mqtt.json").toPath(), "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
        send(HttpMethod.POST, "/v3/device/mqtt", Collections.singletonMap("topic", "100%"));

        assertNull(error);
        LocalCloud.Recorded r = cloud.requests.get(0);
        assertEquals("POST", r.method);
        // The map goes out as JSON text rather than form-encoded, so the percent sign arrives as
        // is.
        assertEquals("{\"topic\":\"100%\"}", r.body);
    }

    @Test
    public void non2xxReplyReachesOnError() throws Exception {
        // No reply file is written for this path, so the request should reach onError and never
        // onResponse.
        send(HttpMethod.GET, "/v3/missing", null);

        assertNull(reply);
        assertTrue(error, error != null);
    }

    @Test
    public void unauthorizedRefreshesTokenAndRetries() throws Exception {
        cloud.token = "t0";
        // An empty session token, checked against the cloud's t0, makes the first request
        // unauthorized.
        session.accessToken = "";
        session.saveToken("/v3/auth/refresh_tokens", null);
        send(HttpMethod.GET, "/v3/device/list", null);

        assertEquals("tv", reply.getData().get("name"));
        assertEquals("token-1", session.accessToken);
        // There are three requests: the original, the refresh at /v3/auth/refresh_tokens, and the
        // retry carrying the new token-1.
        assertEquals(3, cloud.requests.size());
        assertEquals("/v3/auth/refresh_tokens", cloud.requests.get(1).path);
        assertEquals("token-1", cloud.requests.get(2).header("accessToken"));
    }

    @Test
    public void refusedRefreshLeavesTheUnauthorizedReply() throws Exception {
        cloud.token = "t0";
        session.accessToken = "";
        // With the SSO token also empty the refresh is refused, so no retry follows.
        session.ssoToken = "";
        session.saveToken("/v3/auth/refresh_tokens", null);
        send(HttpMethod.GET, "/v3/device/list", null);

        assertNull(reply);
        assertTrue(error, error != null);
        // Only the original request and the refused refresh are made, and the caller gets the
        // unauthorized reply as an error.
        assertEquals(2, cloud.requests.size());
    }
}
