/*
 * Exposes encoding helpers to JavaScript in an Android WebView through @JavascriptInterface
 * methods: AES encryption and decryption with a shared static key, Base64, and hex SHA-256.
 * encryptQrCode chains these helpers to turn a URL's query into an encrypted, Base64-wrapped key
 * parameter plus a digest of the plain query.
 */
package app.web.crypto;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.crypto.AesCipher;
import app.util2.CommonUtils;

import okhttp3.HttpUrl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

public class CryptoBridge {

    public final String tag = CryptoBridge.class.getSimpleName();

    public CryptoBridge(Context mContext) {


    }

    /**
     * Static, so it is shared by every instance. AES256 and unAES256 read it at call time, so a
     * change affects all later calls.
     */
    public static String key = "";

    public static int[][] tables = new int[][]{};

    @JavascriptInterface
    public String AES256(String input) {
        byte[] src = AesCipher.encrypt(input, key);
        return CommonUtils.encodeBase64(src);
    }

    @JavascriptInterface
    public String BASE64(String input) {
        // getBytes() uses the platform default charset, so non-ASCII input depends on that
        // setting.
        String base64 = CommonUtils.encodeBase64(input.getBytes());
        Log.e("", "base64 = " + base64);
        return base64;
    }

    @JavascriptInterface
    public String SHA256(String input) {

        byte[] data = input.getBytes();
        String encode = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data);
            byte[] bytes = md.digest();
            encode = CommonUtils.bytesToHex(bytes);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns null if the SHA-256 algorithm is unavailable.
        return encode;
    }


    @JavascriptInterface
    public String unAES256(String input) {
        // The decrypted bytes are returned Base64-encoded, not as plain text.
        byte[] src = AesCipher.decrypt(input, key);
        return CommonUtils.encodeBase64(src);
    }

    /**
     * Appends to the part of the URL before '?' a base64 "key" holding every query value
     * AES-encrypted, and a "signed" SHA-256 digest of the plain query.
     */
    @JavascriptInterface
    public String encryptQrCode(String encryptedUrl) {
        HttpUrl httpUrl = HttpUrl.parse(encryptedUrl);
        Set<String> queryNames = httpUrl.queryParameterNames();
        // Everything before the first '?' is kept as is, and the query is rebuilt from the parsed
        // parameters.
        String baseUrl = encryptedUrl.split("\\?")[0];
        StringBuilder url = new StringBuilder(baseUrl + "?");

        StringBuilder keys = new StringBuilder();
        StringBuilder orkeys = new StringBuilder();
        for (String queryName : queryNames) {

            // For a repeated name, the parsed set lists the name once and this call returns its
            // first value. The value is already percent-decoded.
            String s = httpUrl.queryParameter(queryName);

            //req input parameters enc
            keys.append("&" + queryName + "=" + AES256(s));
            orkeys.append("&" + queryName + "=" + httpUrl.queryParameter(queryName));
        }

        // Strips the leading '&' left by the loop. For "h/p?a=1&b=2" the plain string becomes
        // "a=1&b=2". With no parameters, both strings stay empty and their encodings are appended
        // anyway.
        keys.replace(0, 1, "");
        url.append("key=" + BASE64(keys.toString()));
        orkeys.replace(0, 1, "");
        url.append("&signed=" + SHA256(orkeys.toString()));

        return url.toString();
    }


}
