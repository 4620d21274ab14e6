package unnamed;

public class SignUtil {
    public static String sign(String timestamp, String nonce, String body, String secret) {
        String raw = secret + timestamp + body + nonce;
        String digest = HashUtil.hash(raw);
        return digest.toLowerCase();
    }
}
