/*
 * Stand-in for the Linka lock kit's KeyConverter, which no registry serves: turns the keys the
 * merchant API hands out (hex strings) into the bytes written to and signed with over Bluetooth.
 */
package com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms;

public class KeyConverter {

    /** The privilege a key grants on the lock; the kit pairs and operates locks as admin. */
    public enum PrivilegeLevel {
        PRIV_ADMIN
    }

    /** "00A1FF..." to its bytes; a null or odd-length string, or one with a non-hex digit, gives an empty array. */
    public static byte[] toBytes(String key) {
        if (key == null || key.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[key.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(key.charAt(2 * i), 16);
            int low = Character.digit(key.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }
}
