/*
 * Stand-in for the Linka lock kit's BluetoothLEDevice, which no registry serves: a lock seen in a
 * Bluetooth LE scan, with its advertisement parsed. A lock advertises its state in a
 * manufacturer-specific AD structure (type 0xFF): company id (two bytes), packet type, lock state,
 * transition reason, quick-command token (two bytes, high first). Packet type 0xC3 marks a lock
 * that takes quick commands with that token.
 */
package com.pritazo.linkaapikit.module.Lock.BLE;

import android.bluetooth.BluetoothDevice;

import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockStatusPacket;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.util.TransitionReasonFormatter;

public class BluetoothLEDevice {

    static final int AD_MANUFACTURER_DATA = 0xFF;

    public static class AdvData {
        private final byte packetType;
        private final LockStatusPacket.LockState lockState;
        private final TransitionReason transitionReason;
        private final int quickCommandToken;

        AdvData(byte[] data, int start) {
            packetType = data[start + 2];
            lockState = LockStatusPacket.LockState.of(data[start + 3] & 0xFF);
            transitionReason = new TransitionReason(data[start + 4] & 0xFF);
            quickCommandToken = (data[start + 5] & 0xFF) << 8 | (data[start + 6] & 0xFF);
        }

        public byte getPacketType() {
            return packetType;
        }

        public LockStatusPacket.LockState getLockState() {
            return lockState;
        }

        public TransitionReason getTransitionReason() {
            return transitionReason;
        }

        public int getQuickCommandToken() {
            return quickCommandToken;
        }
    }

    public static class TransitionReason {
        public final int value;

        TransitionReason(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return TransitionReasonFormatter.describe(value);
        }
    }

    private final AdvData advData;

    /** Only the scan record is read; the kit matches the device and reads the signal itself. */
    public BluetoothLEDevice(BluetoothDevice device, int rssi, byte[] scanRecord, boolean unused) {
        this.advData = parse(scanRecord);
    }

    /** The lock's advertised state, or null when the scan record has none. */
    public AdvData getAdvData() {
        return advData;
    }

    /** Walks the AD structures (length, type, data) up to a zero length or the record's end. */
    private static AdvData parse(byte[] record) {
        int i = 0;
        while (record != null && i < record.length) {
            int length = record[i] & 0xFF;
            if (length == 0 || i + length >= record.length) {
                break;
            }
            int type = record[i + 1] & 0xFF;
            if (type == AD_MANUFACTURER_DATA && length - 1 >= 7) {
                return new AdvData(record, i + 2);
            }
            i += length + 1;
        }
        return null;
    }
}
