/*
 * Builds a lowercase signature by hashing the secret, timestamp, body and nonce joined in that
 * order, which differs from the parameter order.
 */
package unnamed;

public class SignUtil {
    public static String sign(String timestamp, String nonce, String body, String secret) {
        return HashUtil.hash(secret + timestamp + body + nonce).toLowerCase();
    }
}
