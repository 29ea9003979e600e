package common.crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher and hex helpers used by the preference encryption.
 */
public final class CryptoUtils {

    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    private CryptoUtils() {
    }

    /**
     * Encrypts or decrypts data with the key (and the iv, when given). Returns null for empty input
     * or when the cipher fails.
     */
    public static byte[] crypt(byte[] data, byte[] key, String algorithm, String transformation, byte[] iv, boolean encrypt) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (iv == null || iv.length == 0) {
                cipher.init(mode, keySpec);
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(iv), new SecureRandom());
            }
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Value of one upper-case hex digit. */
    public static int hexValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException();
    }
}
