package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise;

import android.util.SparseArray;

import java.util.Arrays;

/**
 * Splits a raw advertising record into its AD structures (length, type, data), keyed by the AD
 * type as a signed byte (9 complete name, 10 TX power, -1 manufacturer data).
 */
public class AdvertiseParser {

    public static SparseArray<byte[]> split(byte[] scanRecord) {
        SparseArray<byte[]> ret = new SparseArray<>();
        int index = 0;
        while (scanRecord != null && index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            // a zero length marks the end of the significant part
            if (length == 0 || index + 1 + length > scanRecord.length)
                break;
            byte type = scanRecord[index + 1];
            ret.put(type, Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length));
            index += length + 1;
        }
        return ret;
    }
}
