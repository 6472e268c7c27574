/*
 * Stand-in for the Linka lock kit's LockInfoPacket, which no registry serves: the lock's firmware
 * version, notified once a connection is up. Bytes: 0x02, major, minor, patch.
 */
package com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms;

public class LockInfoPacket {

    public static final byte TYPE = 0x02;

    private final String fwVersion;

    public LockInfoPacket(byte[] packet) {
        fwVersion = (packet[1] & 0xFF) + "." + (packet[2] & 0xFF) + "." + (packet[3] & 0xFF);
    }

    public String getFwVersion() {
        return fwVersion;
    }
}
