/*
 * Encrypts UTF-8 text to Base64 AES/CBC ciphertext and decrypts such text back. Both methods
 * rebuild the same 16-byte key material from the static KEY_TEXT on every call and create their
 * own Cipher, so instances keep no state. The two directions only round-trip while KEY_TEXT and
 * TRANSFORMATION stay the same.
 */
package in.aldatec.crypto;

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

public class AesCipher {

    /**
     * Its UTF-8 bytes, at most the first 16, become the AES key; changing it makes earlier
     * ciphertext undecryptable.
     */
    private static String KEY_TEXT = "YOUR_AES_KEY";
    /**
     * Shared by both methods; PKCS5 padding accepts plain text of any length and always yields a
     * multiple of 16 bytes.
     */
    private static String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public String encrypt(String plainText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key text, padded or cut to 16 bytes, serves as both key and IV
        byte[] ivKey = new byte[16];
        byte[] keyText = KEY_TEXT.getBytes("UTF-8");
        // A 20-byte key text is cut to its first 16 bytes; a 10-byte one leaves the last 6 bytes
        // zero, so the key is always 128 bits.
        System.arraycopy(keyText, 0, ivKey, 0,
                keyText.length > ivKey.length ? ivKey.length : keyText.length);
        IvParameterSpec ivspec = new IvParameterSpec(ivKey);

        SecretKeySpec newKey = new SecretKeySpec(ivKey, "AES");

        cipher.init(Cipher.ENCRYPT_MODE, newKey, ivspec);
        // Base64.DEFAULT wraps long output and ends it with a newline; decrypt uses the same flag,
        // so it reads this form back.
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.DEFAULT);
    }


    public String decrypt(String encrypedText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        byte[] ivKey = new byte[16];
        byte[] keyText = KEY_TEXT.getBytes("UTF-8");
        // Must derive exactly the bytes encrypt used, or doFinal fails on padding or returns the
        // wrong text.
        System.arraycopy(keyText, 0, ivKey, 0,
                keyText.length > ivKey.length ? ivKey.length : keyText.length);
        IvParameterSpec ivspec = new IvParameterSpec(ivKey);

        SecretKeySpec newKey = new SecretKeySpec(ivKey, "AES");
        cipher.init(Cipher.DECRYPT_MODE, newKey, ivspec);
        // Text that is not valid Base64 throws IllegalArgumentException here, outside the declared
        // exceptions.
        byte[] decodedBytes = Base64.decode(encrypedText, Base64.DEFAULT);
        byte[] decryptedTextBytes = cipher.doFinal(decodedBytes);
        String decryptedText = new String(decryptedTextBytes, "UTF-8");

        return decryptedText;


    }


}
