/*
 * Checks the app's encryption against the JDK's own Cipher. Each test decrypts the app's output
 * with the expected mode and KEY, then asserts that the plaintext comes back.
 */
package app.crypto;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.aes.AesEncrypter;
import app.web.crypto.CryptoBridge;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {
    // a key of the tests' own: the code's CryptoBridge.key is empty
    private static final String KEY = "0123456789abcdef";

    @After
    public void tearDown() {
        // Resets the static key so that the KEY set by one test does not carry into later ones.
        CryptoBridge.key = "";
    }

    @Test
    public void addDeviceQrCodeCarriesItsQueryEncrypted() throws Exception {
        CryptoBridge.key = KEY;
        String qr = new CryptoBridge(null).encryptQrCode("https://qr.example/add?mode=addequipment");

        String prefix = "https://qr.example/add?key=";
        assertTrue(qr, qr.startsWith(prefix));
        // The key parameter runs up to &signed= and Base64-decodes to text of the form
        // mode=<Base64 of the AES/ECB ciphertext>. The query name stays readable and only its
        // value is encrypted.
        String keys = new String(Base64.getDecoder().decode(qr.substring(prefix.length(), qr.indexOf("&signed="))), UTF_8);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
        assertEquals("addequipment", new String(aes.doFinal(Base64.getDecoder().decode(keys.substring("mode=".length()))), UTF_8));
    }

    @Test
    public void aesEncrypterOutputDecryptsWithItsIv() throws Exception {
        // The decoded output is the 16-byte IV followed by the CBC ciphertext, hence the split at
        // 16 below.
        byte[] out = Base64.getMimeDecoder().decode(AesEncrypter.encrypt("plain text", KEY));

        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"), new IvParameterSpec(Arrays.copyOf(out, 16)));
        assertEquals("plain text", new String(aes.doFinal(out, 16, out.length - 16), UTF_8));
    }
}
