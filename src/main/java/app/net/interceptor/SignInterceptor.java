/*
 * Signs outgoing requests when NetworkManager has signing enabled and the URL is not in
 * ignoredPaths. A canonical request is built from the method, the encoded path, the query,
 * selected lower-cased headers plus a fresh nonce, and a Base64 SHA-256 of the body. That string
 * is hashed, joined with a seconds timestamp into a string to sign, and HMAC-SHA256 signed with
 * NetworkManager's signingSecret. The signature, appKey and signed header names form an
 * authorization value, sent in custom headers together with the timestamp, package name and nonce.
 * All settings are read from NetworkManager.getInstance() on each request.
 */
package app.net.interceptor;

import android.text.TextUtils;
import android.util.Log;

import app.net.client.NetworkManager;
import app.net.metrics.TimingEventListener;
import app.net.model.HostEntry;
import app.util.CommonUtils;
import app.device.util.AppContext;
import app.util2.HexUtil;
import app.util2.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description: 加签
 */
public class SignInterceptor implements Interceptor {

    public static final Charset UTF8;

    //参与签名的header
    public static final List<String> SIGNED_HEADERS;

    static {
        UTF8 = Charset.forName("UTF-8");

        // Names are matched case-sensitively, so these two spellings of each header are listed;
        // other casings are picked up only if they carry the custom prefix.
        List<String> signedHeaderNames = new ArrayList<>();
        signedHeaderNames.add("Host");
        signedHeaderNames.add("host");
        signedHeaderNames.add("Content-Type");
        signedHeaderNames.add("content-type");
        SIGNED_HEADERS = Collections.unmodifiableList(signedHeaderNames);
    }

    /**
     * Walks the map in sorted key order. With withValues true, {a=1, b=2} gives "a:1;b:2;"; with
     * false it gives "a;b;". An empty map gives "".
     */
    public final String joinParams(SortedMap<String, String> aggregationMap, boolean withValues) {
        StringBuilder aggBuilder = new StringBuilder();
        if (!aggregationMap.isEmpty()) {
            Set<Map.Entry<String, String>> entries = aggregationMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                aggBuilder.append(entry.getKey());
                if (withValues) {
                    aggBuilder.append(":");
                    aggBuilder.append(entry.getValue());
                }
                aggBuilder.append(";");
            }
        }

        return aggBuilder.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Used only for the elapsed time in the debug log.
        long start = System.currentTimeMillis();
        Request request = chain.request();
        boolean signingEnabled = NetworkManager.getInstance().signingEnabled;

        // With signing off, the request is sent without signature headers.
        if (!signingEnabled) {
            return chain.proceed(request);
        }

        // For GET, ignoredPaths entries match the URL with its query removed. For other methods,
        // the entry must match the full URL, query included.
        String matchUrl;
        if (TextUtils.equals("GET", request.method())) {
            matchUrl = TimingEventListener.stripQuery(request.url().toString());
        } else {
            matchUrl = request.url().toString();
        }

        if (NetworkManager.getInstance().ignoredPaths.contains(matchUrl)) {
            return chain.proceed(request);
        }

        //获取请求方法
        String httpMethod = request.method();

        //获取请求路径
        String path = request.url().encodedPath();

        // query() returns the decoded query while encodedPath() stays percent-encoded; a missing
        // query becomes an empty line in the canonical request.
        String reqQuery = request.url().query();

        if (TextUtils.isEmpty(reqQuery)) {
            reqQuery = "";
        }

        //当前时间戳
        String timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

        //生成随机数
        String nonce = UUID.randomUUID().toString().replace("-", "");

        Headers headers = request.headers();
        // TreeMap keeps keys sorted, which fixes the order in both the canonical headers and the
        // signed header list.
        SortedMap<String, String> aggregationMap = new TreeMap<>();
        // The nonce is a UUID without hyphens, 32 hex characters. A request header with the same
        // name lower-cases to this key and would replace it in the map.
        aggregationMap.put("XTCL-nonce".toLowerCase(), nonce);
        for (int i = 0, size = headers.size(); i < size; i++) {
            if (SIGNED_HEADERS.contains(headers.name(i)) ||
                    (!TextUtils.isEmpty(headers.name(i)) && headers.name(i).startsWith("XTCL-"))) {
                // Both name and value are lower-cased. When a header name repeats, the last value
                // wins.
                aggregationMap.put(headers.name(i).toLowerCase(), headers.value(i).toLowerCase());
            }
        }

        //规范headers
        String canonicalHeaders = joinParams(aggregationMap, true);

        String signedHeaders = joinParams(aggregationMap, false);


        //规范requests
        StringBuilder canonicalRequestBuilder = new StringBuilder();
        // Layout is method, path, query, canonical headers and body hash, separated by newlines;
        // for example, "GET\n/v1/x\n\nhost:h;...;\n<bodyHash>".
        String canonicalRequest = canonicalRequestBuilder.append(httpMethod).append(
                '\n').append(path).append('\n').append(reqQuery).
                append('\n').append(canonicalHeaders).append('\n')
                .append(generateHashCode(request)).toString();

        //对规范requests Hash 编码 求摘要
        byte[] digestBody = CommonUtils.digest(canonicalRequest.getBytes(UTF8), "SHA-256");
        // This Base64 digest becomes the third line of the string to sign, after the scheme name
        // and the timestamp.
        String hashedRequestString = CommonUtils.encodeBase64(digestBody);

        //组装待签名字符串
        String stringToSign = "TCL1-HMAC-SHA256" +
                '\n' + timestamp +
                '\n' + hashedRequestString;


        //对待签名串做HmacSHA256
        byte[] signBytes = hmacSHA256(stringToSign.getBytes(UTF8), NetworkManager.getInstance().signingSecret.getBytes(UTF8));

        // The signingSecret value is the HMAC key.
        String sigBase64 = CommonUtils.encodeBase64(signBytes);

        // Result looks like "TCL1-HMAC-SHA256
        // Credential=<appKey>,SignedHeaders=<names>,Signature=<base64>".
        StringBuilder authorizationBuilder = new StringBuilder("TCL1-HMAC-SHA256 Credential=");
        // SignedHeaders lists only the lower-cased names, such as "content-type;host;", so the
        // server can rebuild the same canonical headers.
        authorizationBuilder.append(NetworkManager.getInstance().appKey).append(",SignedHeaders=").append(signedHeaders).append(",Signature=").append(sigBase64);
        String authorization = authorizationBuilder.toString();


        // Debug output is on when either the instance debugMode or the static debugFlag is set.
        boolean debugable = NetworkManager.getInstance().debugMode || NetworkManager.debugFlag;
        if (debugable) {
            StringBuilder sb = new StringBuilder();
            sb.append("时间戳=").append(timestamp).append("|")
                    .append("请求串=").append(canonicalRequest).append("|")
                    .append("hash后的请求串=").append(hashedRequestString).append("|")
                    .append("待签名串=").append(stringToSign).append("|")
                    .append("签名=").append(sigBase64).append("|")
                    .append("authorization=").append(authorization).append("|")
                    .append("耗时=").append(System.currentTimeMillis() - start);
            Logger.log(Log.DEBUG, "b", sb.toString());


            // Makes sure timings has an entry for the query-less URL, reusing one put there
            // earlier rather than replacing it.
            if (NetworkManager.getInstance().isLogEnabled()) {
                String url = request.url().toString();
                url = TimingEventListener.stripQuery(url);
                HostEntry entry = NetworkManager.getInstance().timings.get(url);
                if (entry == null) {
                    entry = new HostEntry();
                }
                NetworkManager.getInstance().timings.put(url, entry);
            }
        }


        //添加自定义header
        Request.Builder newRequest = request.newBuilder();
        // These headers are added after signing, so only the nonce, which went into the map above,
        // is covered by the signature. addHeader appends, so a same-named header already on the
        // request stays alongside.
        newRequest.addHeader("XTCL-Authorization", authorization);
        // The timestamp is whole seconds, for example 12345678 ms gives "12345", and matches the
        // value inside the string to sign.
        newRequest.addHeader("XTCL-Timestamp", timestamp);
        String packageName = AppContext.appContext.getPackageName();
        newRequest.addHeader("XTCL-App", packageName);
        newRequest.addHeader("XTCL-nonce", nonce);
        return chain.proceed(newRequest.build());
    }

    //生成请求Body的摘要编码，Body为空或读取失败时使用空串的SHA-256
    private String generateHashCode(Request request) {
        byte[] hash;
        String payloadHash = "E3B0C44298FC1C149AFBF4C8996FB92427AE41E4649B934CA495991B7852B855";
        RequestBody requestBody = request.body();
        if (null != requestBody) {
            try {
                // A length of 0, or -1 when the size is unknown, skips hashing and falls through
                // to the fixed hash below.
                if (requestBody.contentLength() > 0) {
                    Buffer buffer = new Buffer();
                    // The body is copied into an in-memory buffer so its exact bytes can be
                    // digested.
                    requestBody.writeTo(buffer);
                    byte[] bodyBytes = buffer.readByteArray();
                    hash = CommonUtils.digest(bodyBytes, "SHA-256");
                    return CommonUtils.encodeBase64(hash);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(payloadHash)) {
            int length = payloadHash.length();
            char[] hexChars = payloadHash.toUpperCase().toCharArray();
            hash = new byte[length / 2];

            // Each pair of hex characters forms one byte, high nibble first; for example, "AB"
            // gives (0xA << 4) | 0xB = 0xAB.
            for (int i = 0; i < length; i += 2) {
                hash[i / 2] = (byte) ((HexUtil.toNibble(hexChars[i]) << 4) | HexUtil.toNibble(hexChars[i + 1]));
            }
        } else {
            hash = new byte[0];
        }
        return CommonUtils.encodeBase64(hash);
    }

    private static byte[] hmacSHA256(byte[] payload, byte[] secret) {
        try {
            Mac mac = null;
            // Returns null for a null or empty payload or key, and also when the key or algorithm
            // is rejected below.
            if (payload == null || payload.length == 0 || secret == null || secret.length == 0) {
                return null;
            }
            SecretKeySpec signingKey = new SecretKeySpec(secret, "HmacSHA256");
            mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            return mac.doFinal(payload);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

}
