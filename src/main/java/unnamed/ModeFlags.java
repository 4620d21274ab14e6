/*
 * Mode values for AesCrypto.doCipher; 1 and 2 equal Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE.
 */
package unnamed;

public class ModeFlags {
    public static int ENCRYPT_MODE = 1;
    public static int DECRYPT_MODE = 2;
}
