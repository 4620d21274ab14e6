/*
 * Hashes a string to MD5 and returns it as hex; the 16 digest bytes give 32 characters.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    /**
     * MD5 of the UTF-8 bytes as upper-case hex.
     */
    public static String hash(String raw) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(raw.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
