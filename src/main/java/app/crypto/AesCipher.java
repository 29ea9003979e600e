package app.crypto;

import java.nio.charset.StandardCharsets;

import common.crypto.CryptoUtils;

/**
 * AES with the key's bytes as they are. Returns null when the input or key is empty or the
 * cipher fails.
 */
public final class AesCipher {

    private AesCipher() {
    }

    public static byte[] encrypt(String input, String key) {
        return crypt(input, key, true);
    }

    public static byte[] decrypt(String input, String key) {
        return crypt(input, key, false);
    }

    private static byte[] crypt(String input, String key, boolean encrypt) {
        if (input == null || key == null) {
            return null;
        }
        return CryptoUtils.crypt(input.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8),
                "AES", "AES/ECB/PKCS5Padding", null, encrypt);
    }
}
