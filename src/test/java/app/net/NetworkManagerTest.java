/*
 * Robolectric tests of the HTTP stack: NetworkManager's Retrofit client with request signing, sent
 * to a LocalCloud that serves files from a temporary folder and records each request, plus the XML
 * converter, the error-code check, HTTP failure mapping and the Flowable-to-JsonCallback path.
 * setUp sets the interceptor property before NetworkManager is rebuilt and initialised, so every
 * request reaches the local cloud. A path with no file behind it answers 404, which the failure
 * tests depend on.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import app.base.http.JsonCallback;
import app.base.http.JsonCallbackObserver;
import app.device.util.AppContext;
import app.device.util.ResultConverter;
import app.net.api.ApiService;
import app.net.client.NetworkManager;
import app.net.exception.HttpFailureException;
import app.net.interceptor.LocalCloudInterceptor;
import app.net.request.RequestCallback;
import app.net.retrofit.XmlConverterFactory;
import app.tv.lib.common.net.api.check.ApiResponse;
import app.tv.lib.common.net.api.check.ErrorCodeRegistry;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import io.reactivex.Flowable;

import cloud.LocalCloud;

import java.io.File;
import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.http.GET;
import retrofit2.http.Url;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private LocalCloud cloud;
    private NetworkManager manager;

    @Before
    public void setUp() throws Exception {
        cloud = new LocalCloud(data.getRoot());
        // Set before the manager is rebuilt, so its client picks up the redirect.
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        AppContext.appContext = RuntimeEnvironment.getApplication();
        NetworkManager.instance = null;
        manager = NetworkManager.getInstance();
        // Fixed key, secret and signing flag, so the test can recompute the signature from the
        // recorded request.
        manager.appKey = "app-key";
        manager.signingSecret = "secret";
        manager.signingEnabled = true;
        // the code's own host: the setting sends it to the stand-in
        manager.init("https://cloud.example.com/");
    }

    @After
    public void tearDown() {
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
    }

    @Test
    public void requestReachesStandInSignedAndReplyIsParsed() throws Exception {
        // Makes /init reply with the JSON string "ready".
        Files.write(new File(data.getRoot(), "init.json").toPath(), "\"ready\"".getBytes(StandardCharsets.UTF_8));

        String reply = manager.getRetrofit().create(ApiService.class).fetchInit().execute().body();

        assertEquals("ready", reply);
        LocalCloud.Recorded r = cloud.requests.get(0);
        assertEquals("/init", r.path);
        String auth = r.header("XTCL-Authorization");
        // Scheme, credential with the app key, and the signed header names host and xtcl-nonce,
        // each followed by a semicolon.
        String prefix = "TCL1-HMAC-SHA256 Credential=" + manager.appKey + ",SignedHeaders=host;xtcl-nonce;,Signature=";
        assertTrue(auth, auth.startsWith(prefix));
        // the signature checks out against the request the stand-in received
        String emptyBodyHash = b64(sha256(new byte[0]));
        String canonical = "GET\n/init\n\nhost:" + r.header("Host").toLowerCase() + ";xtcl-nonce:"
                + r.header("XTCL-nonce") + ";\n" + emptyBodyHash;
        String toSign = "TCL1-HMAC-SHA256\n" + r.header("XTCL-Timestamp") + "\n"
                + b64(sha256(canonical.getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(manager.signingSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        assertEquals(b64(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8))), auth.substring(prefix.length()));
        // The app header carries the package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), r.header("XTCL-App"));
    }

    @Test
    public void initSendsItsRequest() throws Exception {
        // Waits up to 200 times 50 ms, ten seconds, for the request init sends.
        for (int i = 0; i < 200 && cloud.requests.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("/init", cloud.requests.get(0).path);
    }

    /**
     * Maps the <reply> root element to this class.
     */
    @XStreamAlias("reply")
    public static class XmlReply {
        public int code;
    }

    @Test
    public void xmlReplyConvertsToItsDeclaredTypeOnly() throws Exception {
        Converter<ResponseBody, ?> converter = new XmlConverterFactory().responseBodyConverter(XmlReply.class, new Annotation[0], null);

        XmlReply reply = (XmlReply) converter.convert(ResponseBody.create(null, "<reply><code>7</code></reply>"));
        assertEquals(7, reply.code);
        try {
            // A root element naming a different class is rejected with ForbiddenClassException, so
            // the converter produces only the type it was created for.
            converter.convert(ResponseBody.create(null, "<app.tv.lib.common.net.api.check.ApiResponse/>"));
            fail();
        } catch (ForbiddenClassException expected) {
        }
    }

    @Test
    public void replyCodeListedAsAnErrorFailsTheCheck() {
        // The registry is a static set; 7 is added for this test and cleared in finally. check
        // returns the reply when its code is listed and null when it is not.
        ErrorCodeRegistry.codes.add(7);
        try {
            ApiResponse reply = new ApiResponse();
            reply.code = 7;
            assertEquals(7, new ResultConverter(null).check(reply).code);
            reply.code = 0;
            assertNull(new ResultConverter(null).check(reply));
        } finally {
            ErrorCodeRegistry.codes.clear();
        }
    }

    @Test
    public void non2xxReplyFailsTheCallWithItsCode() throws Exception {
        try {
            // No init.json exists here, so /init answers 404 and the call throws
            // HttpFailureException carrying that code.
            manager.getRetrofit().create(ApiService.class).fetchInit().execute();
            fail();
        } catch (HttpFailureException e) {
            assertEquals(404, e.getStatusCode());
        }
    }

    public static class ListRequest extends RequestCallback<Map<String, String>> {
        public interface Api {
            @GET
            Flowable<Map<String, String>> get(@Url String url);
        }

        public Flowable<Map<String, String>> fetch(String path) {
            return createService(Api.class).get(path);
        }
    }

    @Test
    public void flowableRequestReachesJsonCallbackWithReplyOrHttpCode() throws Exception {
        Files.write(new File(data.getRoot(), "list.json").toPath(), "{\"name\":\"tv\"}".getBytes(StandardCharsets.UTF_8));
        String[] result = new String[2];
        // One count per request; the success writes result[0] and the failure writes its code, as
        // a string, to result[1].
        CountDownLatch done = new CountDownLatch(2);
        JsonCallback<Map<String, String>> callback = new JsonCallback<Map<String, String>>(null) {
            @Override
            public void onSuccess(Map<String, String> reply) {
                result[0] = reply.get("name");
                done.countDown();
            }

            @Override
            public void onFailure(String code, Throwable e) {
                result[1] = code;
                done.countDown();
            }
        };
        new ListRequest().fetch("/list").subscribe(new JsonCallbackObserver<>(callback));
        new ListRequest().fetch("/missing").subscribe(new JsonCallbackObserver<>(callback));

        // Both callbacks must arrive within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("tv", result[0]);
        assertEquals("404", result[1]);
    }

    private static byte[] sha256(byte[] in) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(in);
    }

    private static String b64(byte[] in) {
        // NO_WRAP leaves out line breaks, so the value can be compared directly with the header.
        return Base64.encodeToString(in, Base64.NO_WRAP);
    }
}
