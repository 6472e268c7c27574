/*
 * Output is laid out as a 16-byte IV followed by the AES/CBC cipher text. Decryption takes the
 * first 16 bytes as the IV and decrypts the rest. The key is read again from the system property
 * on every call. Every failure, including a bad key, bad Base64, a short input or bad padding,
 * comes out as a plain EncryptionException without the cause.
 */
package com.garlalin.ocssmartlibrary.license;

import android.util.Base64;

import com.garlalin.ocssmartlibrary.exceptions.EncryptionException;
import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts license and configuration documents: AES/CBC with a random IV put before
 * the cipher text; the string form is that in Base64. The key is not in the sources: it comes from
 * the setting "ocs.license.key" (hex, 16, 24 or 32 bytes) and nothing is encrypted or decrypted
 * without it.
 */
public abstract class EncryptManager {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * Same as decryptFromString.
     */
    public static String decrypt(String encrypted) throws EncryptionException {
        return decryptFromString(encrypted);
    }

    public static String decryptBytes(byte[] encrypted) throws EncryptionException {
        return decryptFromBytes(encrypted);
    }

    public static String decryptFromString(String encrypted) throws EncryptionException {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and that is mapped
            // to EncryptionException.
            return decryptFromBytes(Base64.decode(encrypted, Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            throw new EncryptionException();
        }
    }

    public static String decryptFromBytes(byte[] encrypted) throws EncryptionException {
        try {
            // At least one byte beyond the IV is required. A 16-byte input would hold only an IV.
            if (encrypted == null || encrypted.length <= IV_LENGTH) throw new EncryptionException();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(Arrays.copyOf(encrypted, IV_LENGTH)));
            // Decrypts everything after the IV. A wrong key or corrupted data usually fails the
            // padding check and ends as EncryptionException.
            byte[] plain = cipher.doFinal(encrypted, IV_LENGTH, encrypted.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (EncryptionException e) {
            throw e;
        } catch (Exception e) {
            throw new EncryptionException();
        }
    }

    public static String encrypt(String plain) throws EncryptionException {
        return encryptToString(plain);
    }

    public static String encryptToString(String plain) throws EncryptionException {
        return Base64.encodeToString(encryptToBytes(plain), Base64.NO_WRAP);
    }

    public static byte[] encryptToBytes(String plain) throws EncryptionException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on each call means the same plain text encrypts differently every
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Copies the IV into a buffer big enough for the whole result; the cipher text is then
            // placed right after it.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return out;
        } catch (EncryptionException e) {
            throw e;
        } catch (Exception e) {
            throw new EncryptionException();
        }
    }

    private static SecretKeySpec key() throws EncryptionException {
        String hexKey = System.getProperty("ocs.license.key", "");
        try {
            byte[] key = BinaryHelper.fromHexToBytes(hexKey);
            // Only AES key sizes are accepted: 32, 48 or 64 hex digits, giving 16, 24 or 32 bytes.
            if (key.length != 16 && key.length != 24 && key.length != 32) throw new EncryptionException();
            return new SecretKeySpec(key, "AES");
        } catch (IllegalArgumentException e) {
            throw new EncryptionException();
        }
    }
}
