package com.garlalin.ocssmartlibrary.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Session encryption with the lock (AES-128, one 16-byte block at a time).
 * <p>
 * On each connection the lock offers the two halves of its current password, each encrypted with
 * the lock key; the key is not in the sources and comes from the setting "ocs.ble.key" (hex, 16
 * bytes). The dynamic password of the session is the low half encrypted with the high half; the
 * handshake, the frames and the replies are encrypted with it, 16 bytes per 18-byte chunk
 * (header: 0x01 for the last chunk else 0x00, then the data length of the chunk).
 */
public class EncryptUtils {

    private static final int BLOCK = 16;
    private static final int CHUNK = 18;

    private static EncryptUtils instance;

    private byte[] currentPassH;
    private byte[] currentPassL;
    private byte[] dynamicPass;

    private EncryptUtils() {
    }

    public static EncryptUtils getInstance() {
        if (instance == null)
            instance = new EncryptUtils();
        return instance;
    }

    public static byte[] hexStringToByteArray(String hex) {
        return BinaryHelper.fromHexToBytes(hex);
    }

    public void decripAndUpdCurrentPassH(byte[] encryptedHalf) {
        currentPassH = decryptWithLockKey(encryptedHalf);
    }

    public void decripAndUpdCurrentPassL(byte[] encryptedHalf) {
        currentPassL = decryptWithLockKey(encryptedHalf);
    }

    public void GenerateDynamicPassword() {
        dynamicPass = (currentPassH == null || currentPassL == null) ? null : encrypt(currentPassL, currentPassH);
    }

    public byte[] getDynamicPass() {
        return dynamicPass;
    }

    public byte[] encrypt(byte[] block, byte[] key) {
        return aes(Cipher.ENCRYPT_MODE, block, key);
    }

    public byte[] decrypt(byte[] block, byte[] key) {
        return aes(Cipher.DECRYPT_MODE, block, key);
    }

    /**
     * Splits the first len bytes of the frame in 16-byte blocks (the last one zero padded),
     * encrypts each with the dynamic password and puts the 2-byte chunk header before it.
     */
    public byte[][] PackIn18ChunksAndEncrypt(byte[] frame, int len) {
        if (frame == null || len <= 0 || len > frame.length || dynamicPass == null)
            return null;
        int count = (len + BLOCK - 1) / BLOCK;
        byte[][] chunks = new byte[count][CHUNK];
        for (int i = 0; i < count; i++) {
            int dataLen = Math.min(BLOCK, len - i * BLOCK);
            byte[] block = Arrays.copyOf(Arrays.copyOfRange(frame, i * BLOCK, i * BLOCK + dataLen), BLOCK);
            chunks[i][0] = (byte) (i == count - 1 ? 0x01 : 0x00);
            chunks[i][1] = (byte) dataLen;
            System.arraycopy(encrypt(block, dynamicPass), 0, chunks[i], 2, BLOCK);
        }
        return chunks;
    }

    private byte[] decryptWithLockKey(byte[] encryptedHalf) {
        try {
            return decrypt(encryptedHalf, hexStringToByteArray(System.getProperty("ocs.ble.key", "")));
        } catch (RuntimeException e) {
            return null; // no or bad lock key: no session can be opened
        }
    }

    private static byte[] aes(int mode, byte[] block, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
