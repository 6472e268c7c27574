/*
 * Stand-in for the Linka lock kit's LockContextPacket, which no registry serves: what a lock
 * notifies first on each connection. Bytes: 0x04, the connection's nonce (four bytes) that every
 * signed command must cover, and the key slot written last (0xFF when no key has been written).
 */
package com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms;

import java.util.Arrays;

public class LockContextPacket {

    public static final byte TYPE = 0x04;
    public static final int NO_SLOT = 0xFF;

    private final byte[] nonce;
    private final int lastWrittenSlot;

    public LockContextPacket(byte[] packet) {
        nonce = Arrays.copyOfRange(packet, 1, 5);
        lastWrittenSlot = packet[5] & 0xFF;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public int getLastWrittenSlot() {
        return lastWrittenSlot;
    }
}
