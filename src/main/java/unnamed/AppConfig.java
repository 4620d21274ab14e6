/*
 * Holds configuration values: a base URL chosen by the debug flag, preference keys, short string
 * fragments, numeric result codes, names of signing fields, and a secret assembled from character
 * arrays. buildSecret joins the six fragments in declaration order and cuts a fixed 16-character
 * window from the result. All fields except the secret fragments are non-final, so other code can
 * reassign them at runtime.
 */
package unnamed;

import com.gl.reonlinegame.GLConfigure;

import java.util.Arrays;

public class AppConfig {
    // Debug server; runs and tests point it at a server on this machine
    public static String DEBUG_BASE_URL = "http://192.168.2.134:8020";

    /**
     * The flag is checked on each call, but ApiClient calls this only once, when it first builds
     * its client.
     */
    public static String getBaseUrl() {
        if (GLConfigure.isDebug) {
            return DEBUG_BASE_URL;
        }
        return "https://api.example";
    }

    /**
     * TokenStore stores the token under TOKEN_KEY and the saved request list under
     * REQUEST_LIST_KEY.
     */
    public static String TOKEN_KEY = "token_key";
    public static String GL_TOKEN_KEY = "glToken";
    public static String REQUEST_LIST_KEY = "error_key";

    public static String USER_KEY = "user";
    public static String PART_M_B = "m.b";
    public static String PART_B_MYPR = "b.mypr";
    public static String PART_OVIDER = "ovider";
    public static String PART_BI_ALT = "bi";
    public static String PART_GBIG = "gbig";
    public static String USE_KEY = "use";
    public static String PART_BI = "bi";
    public static String PART_GBI = "gbi";
    public static String PART_G_AC = "g.Ac";
    public static String RID_KEY = "rid";
    public static String PART_CO = "co";
    public static String COUNT_KEY = "count";
    public static String PART_COM_DOT = "com.";

    public static class ResultCodes {
        public static int CODE_SUCCESS = 1;
        public static int CODE_2 = 2;
        public static int CODE_3 = 3;
        public static int CODE_4 = 4;
        public static int CODE_5 = 5;
    }

    /**
     * Key names for the timestamp, nonce, signature and body values; SignUtil.sign takes the
     * matching timestamp, nonce and body strings.
     */
    public static class SignKeys {
        public static String TIMESTAMP_KEY = "timestamp";
        public static String NONCE_KEY = "nonce";
        public static String SIGN_KEY = "sign";
        public static String BODY_KEY = "body";
    }

    // Secret fragments (placeholder values), joined in order by buildSecret()
    public static final char[] SECRET_PART_1 = {'x', 'x', 'x', 'x', 'x'};
    public static final char[] SECRET_PART_2 = {'x', 'x', 'x', 'x', 'x'};
    public static final char[] SECRET_PART_3 = {'x', 'x', 'x', 'x', 'x'};
    public static final char[] SECRET_PART_4 = {'x', 'x', 'x', 'x', 'x'};
    public static final char[] SECRET_PART_5 = {'x', 'x', 'x', 'x', 'x', 'x'};
    public static final char[] SECRET_PART_6 = {'x', 'x', 'x', 'x'};

    // Joins the fragments and takes 16 characters starting at offset 8
    public static String buildSecret() {
        // The fragments hold 5, 5, 5, 5, 6 and 4 characters, so the joined array is 30 characters
        // long.
        char[] all = concatChars(SECRET_PART_1, SECRET_PART_2);
        all = concatChars(all, SECRET_PART_3);
        all = concatChars(all, SECRET_PART_4);
        all = concatChars(all, SECRET_PART_5);
        all = concatChars(all, SECRET_PART_6);

        // Takes indices 8 through 23. If the fragments added up to fewer than 24 characters, this
        // constructor would throw StringIndexOutOfBoundsException.
        return new String(all, 8, 16);
    }

    /**
     * Returns a new array with currentChars followed by chars, leaving both inputs unchanged; for
     * example, lengths 5 and 5 give a 10-element array.
     */
    public static char[] concatChars(char[] currentChars, char[] chars) {
        int currentSize = currentChars.length;
        int newSize = chars.length;
        char[] newChars = Arrays.copyOf(currentChars, currentSize + newSize);
        System.arraycopy(chars, 0, newChars, currentSize, newSize);
        return newChars;
    }
}
