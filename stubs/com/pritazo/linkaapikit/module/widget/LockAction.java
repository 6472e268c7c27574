/*
 * Stand-in for the Linka lock kit's LockAction, which no registry serves: one command for a lock,
 * as the controllers queue it until the connection can carry it, and the lock's answer to it. A
 * lock answers each command with a result packet: 0x05, the command, the result.
 */
package com.pritazo.linkaapikit.module.widget;

public class LockAction {

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public static final byte LOCK = 0x10;
    public static final byte UNLOCK = 0x11;
    /** Payload: setting index, value (four bytes, high first). */
    public static final byte WRITE_SETTING = 0x20;
    /** Payload: key slot, the key's 16 bytes. */
    public static final byte SET_ENCRYPTION_KEY = 0x30;
    /** Signed with the advertised quick-command token instead of the connection's nonce. */
    public static final byte QUICK_LOCK = 0x40;
    public static final byte QUICK_UNLOCK = 0x41;

    public static final byte RESULT_TYPE = 0x05;
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_AUTHORISED = 1;
    public static final int RESULT_REFUSED = 2;

    final byte command;
    final byte[] payload;

    LockAction(byte command, byte[] payload) {
        this.command = command;
        this.payload = payload;
    }

    static LockAction writeSetting(int index, int value) {
        return new LockAction(WRITE_SETTING, new byte[]{(byte) index, (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }
}
