/*
 * Converts between unsigned integers, fixed-width big-endian byte arrays, uppercase hex strings
 * and 8-entry boolean bit maps, and builds digit code strings and their byte form. The int-to-hex
 * methods go through the matching byte encoder and then fromBytesToHex, so they share its byte
 * order and case. The only shared state is one SecureRandom, used for random user codes; no method
 * needs another to be called first.
 */
package com.garlalin.ocssmartlibrary.utils;

import java.security.SecureRandom;

/**
 * Byte, hex and bit conversions used by the frame builders and parsers. Multi-byte values are big
 * endian and bit maps are most significant bit first (index 0 = bit 7).
 */
public abstract class BinaryHelper {

    /**
     * Indexed by a nibble value 0 to 15, so hex output is always uppercase; fromHexToBytes accepts
     * either case because Character.digit does.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final SecureRandom random = new SecureRandom();

    public static int from1ByteToInt(byte b) {
        // The mask undoes sign extension: byte 0xFF gives 255, not -1.
        return b & 0xFF;
    }

    public static int from2BytesToInt(byte b0, byte b1) {
        // Example: 0x12, 0x34 gives 0x1234 = 4660.
        return (from1ByteToInt(b0) << 8) | from1ByteToInt(b1);
    }

    public static int from3BytesToInt(byte b0, byte b1, byte b2) {
        return (from1ByteToInt(b0) << 16) | (from1ByteToInt(b1) << 8) | from1ByteToInt(b2);
    }

    public static long from4BytesToLong(byte b0, byte b1, byte b2, byte b3) {
        // Each byte is widened to long before shifting, so a top byte of 0x80 or more stays
        // positive: 0xFF, 0, 0, 0 gives 4278190080 rather than a negative int.
        return ((long) from1ByteToInt(b0) << 24) | ((long) from1ByteToInt(b1) << 16)
                | ((long) from1ByteToInt(b2) << 8) | from1ByteToInt(b3);
    }

    public static String fromBytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b >> 4 sign-extends negative bytes, and the mask keeps only the high nibble: (byte)
            // 0xAB gives "AB".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static byte[] fromHexToBytes(String hex) {
        // An empty string gives an empty array; an odd length throws before anything is allocated.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit returns -1 for a non-hex character, which the check below turns into
            // an exception.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not a hex string");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte fromIntTo1Byte(int value) {
        // Only the low 8 bits are kept: 300 gives 44.
        return (byte) value;
    }

    public static byte[] fromIntTo2Bytes(int value) {
        // Higher bits are dropped: 0x12345 gives 0x23, 0x45.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] fromIntTo3Bytes(int value) {
        return new byte[]{(byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * Takes a long; bits above the low 32 are dropped.
     */
    public static byte[] fromIntTo4Bytes(long value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static String fromIntToHex2Bytes(int value) {
        return fromBytesToHex(fromIntTo2Bytes(value));
    }

    public static String fromIntToHex3Bytes(int value) {
        return fromBytesToHex(fromIntTo3Bytes(value));
    }

    public static String fromLongToHex4Bytes(long value) {
        return fromBytesToHex(fromIntTo4Bytes(value));
    }

    public static boolean[] getBooleanBitMapFromByte(byte b) {
        boolean[] bits = new boolean[8];
        for (int i = 0; i < 8; i++) {
            // Index 0 holds bit 7: 0x81 gives true at indexes 0 and 7 only.
            bits[i] = ((b >> (7 - i)) & 1) == 1;
        }
        return bits;
    }

    /** Bit map of the low byte of the value. */
    public static boolean[] getBooleanBitMapFromInt(int value) {
        // Only the low byte counts: 0x1F0 gives the bits of 0xF0.
        return getBooleanBitMapFromByte((byte) value);
    }

    public static byte getByteFromBits(boolean b7, boolean b6, boolean b5, boolean b4,
                                       boolean b3, boolean b2, boolean b1, boolean b0) {
        // Arguments are in most-significant-first order, so shifting left per bit builds the byte;
        // this reverses getBooleanBitMapFromByte (true, six false, true gives 0x81).
        boolean[] bits = {b7, b6, b5, b4, b3, b2, b1, b0};
        int value = 0;
        for (boolean bit : bits) {
            value = (value << 1) | (bit ? 1 : 0);
        }
        return (byte) value;
    }

    /** One byte per character: a digit gives its value, 'F' (no code) gives 0xFF. */
    public static byte[] getBytesFromCodeString(String code) {
        byte[] out = new byte[code.length()];
        for (int i = 0; i < out.length; i++) {
            char c = code.charAt(i);
            // Any other non-digit also becomes 0xFF, because Character.digit gives -1, which casts
            // to 0xFF; "12F4" gives 1, 2, 0xFF, 4.
            out[i] = (c == 'F' || c == 'f') ? (byte) 0xFF : (byte) Character.digit(c, 10);
        }
        return out;
    }

    /**
     * A negative count throws NegativeArraySizeException.
     */
    public static byte[] getFFBytes(int count) {
        byte[] out = new byte[count];
        java.util.Arrays.fill(out, (byte) 0xFF);
        return out;
    }

    public static String getRandomUserCode(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit is drawn uniformly from 0 to 9; length 0 gives an empty string.
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** A free-lock profile has no fixed user code: every digit is 'F'. */
    public static String getUserCodeForFreeProfile(int length) {
        // Through getBytesFromCodeString this gives the same bytes as getFFBytes(length).
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append('F');
        }
        return sb.toString();
    }
}
