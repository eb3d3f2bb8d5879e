/*
 * Decrypts Base64 text with AES/CBC and a string key and IV, and logs through Android's Log only
 * when debug logging is on.
 */
package support;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SdkUtils {
    /** AES/CBC/PKCS5 over Base64-encoded data, with the given key and IV. */
    public static String decrypt(String data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are the UTF-8 bytes of the strings, so a 16-character ASCII key gives
        // AES-128, and the IV string must also come to 16 bytes.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    public static void log(int priority, String message) {
        // Flags.enabled gates each call, so nothing is printed while it is false.
        if (Flags.enabled) {
            Log.println(priority, "SdkUtils", message);
        }
    }
}
