/*
 * Stand-in for the Linka lock kit's LockSettingPacket, which no registry serves: one setting as the
 * lock holds it, notified after the kit writes it. Bytes: 0x03, setting index, value (four bytes,
 * high first).
 */
package com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms;

public class LockSettingPacket {

    public static final byte TYPE = 0x03;

    private final int settingIndex;
    private final int value;

    public LockSettingPacket(byte[] packet) {
        settingIndex = packet[1] & 0xFF;
        value = (packet[2] & 0xFF) << 24 | (packet[3] & 0xFF) << 16 | (packet[4] & 0xFF) << 8 | (packet[5] & 0xFF);
    }

    public int settingIndex() {
        return settingIndex;
    }

    public int value() {
        return value;
    }
}
