/*
 * Stand-in for the Linka lock kit's lock controller bundle (LockPairingController.lockControllerBundle),
 * which no registry serves: the key a controller signs its commands with, and the lock's key slots.
 * A lock has two slots for master keys and a factory (origin) key; a command frame is the command,
 * the slot whose key signs it (0xFF for the origin key), the payload, and the first eight bytes of
 * HMAC-SHA256 under that key over the connection's nonce, the command, the slot and the payload. The
 * lock checks that signature against its own copy of the key.
 */
package com.pritazo.linkaapikit.module.widget;

import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.KeyConverter;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockContextPacket;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LockControllerBundle {

    public static final int ORIGIN_SLOT = 0xFF;

    /** Which slot the next master key goes to, and which one after it. */
    public static class KeySlots {
        int newSlot = 0;
        int oldSlot = 1;

        public int getNewSlot() {
            return newSlot;
        }

        public int getOldSlot() {
            return oldSlot;
        }

        /** The slot written last is overwritten last. */
        void update(LockContextPacket context) {
            newSlot = context.getLastWrittenSlot() == 0 ? 1 : 0;
            oldSlot = 1 - newSlot;
        }
    }

    public KeyConverter.PrivilegeLevel privilegeLevel = KeyConverter.PrivilegeLevel.PRIV_ADMIN;
    public final KeySlots keySlots = new KeySlots();
    private byte[] signingKey = new byte[0];
    private int signingSlot = ORIGIN_SLOT;

    /** Signs with the lock's factory key from now on. This stand-in's locks take the v1 key only. */
    public void setOriginKeys(String originKey, String originKeyV2, KeyConverter.PrivilegeLevel privilegeLevel) {
        this.signingKey = KeyConverter.toBytes(originKey);
        this.signingSlot = ORIGIN_SLOT;
        this.privilegeLevel = privilegeLevel;
    }

    /** Signs with the key held in that slot of the lock from now on. */
    public void setSlotKey(byte[] key, int slot, KeyConverter.PrivilegeLevel privilegeLevel) {
        this.signingKey = key;
        this.signingSlot = slot;
        this.privilegeLevel = privilegeLevel;
    }

    byte[] sign(LockAction action, byte[] nonce) {
        byte[] body = new byte[2 + action.payload.length];
        body[0] = action.command;
        body[1] = (byte) signingSlot;
        System.arraycopy(action.payload, 0, body, 2, action.payload.length);
        byte[] frame = Arrays.copyOf(body, body.length + 8);
        System.arraycopy(signature(signingKey, nonce, body), 0, frame, body.length, 8);
        return frame;
    }

    /** HMAC-SHA256 over nonce and body; a missing key signs with eight zero bytes, which no lock takes. */
    static byte[] signature(byte[] key, byte[] nonce, byte[] body) {
        if (key.length == 0) {
            return new byte[8];
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            mac.update(nonce);
            return mac.doFinal(body);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
