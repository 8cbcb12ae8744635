/*
 * Encrypts text with AES/ECB/PKCS5Padding and returns Base64. The key must be 16, 24 or 32 bytes.
 * A 5-byte text pads to one 16-byte block, which gives 24 characters.
 */
package ir.tapsell.plus;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class Aes {
    @SneakyThrows
    public static String encrypt(String text, String key) {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes()));
    }
}
