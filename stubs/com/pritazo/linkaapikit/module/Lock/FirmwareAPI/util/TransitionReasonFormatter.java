/*
 * Stand-in for the Linka lock kit's TransitionReasonFormatter, which no registry serves: names the
 * reason a lock gives for its last state change (LockStatusPacket.mTransitionReason,
 * BluetoothLEDevice's advertisement).
 */
package com.pritazo.linkaapikit.module.Lock.FirmwareAPI.util;

public class TransitionReasonFormatter {

    public static final int NONE = 0;
    public static final int COMMAND = 1;
    public static final int TIMEOUT = 2;
    public static final int COMPLETE = 3;
    public static final int STALL = 4;
    public static final int UNLOCK_JAM = 10;
    public static final int LOCK_JAM = 11;

    public static String describe(int reason) {
        switch (reason) {
            case NONE:
                return "None";
            case COMMAND:
                return "Command";
            case TIMEOUT:
                return "Timeout";
            case COMPLETE:
                return "Complete";
            case STALL:
                return "Stall";
            case UNLOCK_JAM:
                return "Unlock Jam";
            case LOCK_JAM:
                return "Lock Jam";
            default:
                return "Unknown " + reason;
        }
    }
}
