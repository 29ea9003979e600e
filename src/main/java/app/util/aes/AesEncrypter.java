package app.util.aes;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with a 16-character key and returns the random IV followed by the ciphertext as
 * Base64 text.
 */
public class AesEncrypter {

    public static String encrypt(String content, String aesKey) throws UnsupportedEncodingException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        // A null key returns null, while a key of any other length throws an
        // InvalidKeyException.
        if (aesKey == null) {
            System.out.print("Key is null");
            return null;
        }

        if (aesKey.length() != 16) {
            System.out.print("Key.length != 16，To give up encrypt！");
            throw new InvalidKeyException("Key.length != 16");
        }

        byte[] raw = aesKey.getBytes("utf-8");
        SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
        byte[] iv = cipher.getIV();
        byte[] ivAndEncrypted = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, ivAndEncrypted, iv.length, encrypted.length);
        // Base64.DEFAULT wraps long output and ends with a newline, so the result can contain line
        // breaks.
        return new String(Base64.encode(ivAndEncrypted, Base64.DEFAULT));
    }
}
