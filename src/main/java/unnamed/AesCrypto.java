/*
 * Encrypts data with AES in CBC mode with PKCS5 padding, using a fixed initialization vector built
 * from the UTF-8 bytes of a 16-character literal. encryptToBase64 turns both the text and the key
 * into UTF-8 bytes and passes them through encrypt to doCipher. It returns the ciphertext as
 * Base64 text.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String encryptToBase64(String data, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // NO_WRAP keeps the Base64 result on a single line with no inserted newlines.
        return new String(Base64.encode(encrypt(data.getBytes("UTF-8"), key.getBytes("UTF-8")), Base64.NO_WRAP));
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return doCipher(data, key, ModeFlags.ENCRYPT_MODE);
    }

    /**
     * mode goes straight to Cipher.init, so it must be one of Cipher's mode constants. The AES key
     * must be 16, 24 or 32 bytes long, or init throws InvalidKeyException.
     */
    public static byte[] doCipher(byte[] data, byte[] key, int mode) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // CBC needs a 16-byte IV, and the 16 ASCII characters of this literal encode to exactly 16
        // UTF-8 bytes.
        IvParameterSpec ivSpec = new IvParameterSpec("A-16-Byte-String".getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keySpec, ivSpec);
        // With PKCS5 padding, encryption always adds 1 to 16 bytes to reach a multiple of 16: 20
        // input bytes give 32, and 16 input bytes also give 32.
        return cipher.doFinal(data);
    }
}
