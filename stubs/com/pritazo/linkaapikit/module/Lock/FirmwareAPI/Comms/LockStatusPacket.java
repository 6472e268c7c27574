/*
 * Stand-in for the Linka lock kit's LockStatusPacket, which no registry serves: the status a lock
 * notifies over Bluetooth. Bytes: 0x01, lock state, transition reason, battery millivolts (two
 * bytes, high first), battery percent, flags (bit 0 tamper, bit 1 battery low, bit 2 battery
 * critically low).
 */
package com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms;

import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.util.TransitionReasonFormatter;

public class LockStatusPacket {

    public static final byte TYPE = 0x01;

    /** The lock's bolt; value is the number the lock sends (also in its advertisement). */
    public enum LockState {
        UNKNOWN(0, "Unknown"),
        LOCKING(1, "Locking"),
        UNLOCKING(2, "Unlocking"),
        LOCKED(3, "Locked"),
        UNLOCKED(4, "Unlocked");

        public final int value;
        private final String name;

        LockState(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public static LockState of(int value) {
            for (LockState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return UNKNOWN;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final LockState lockState;
    public int mTransitionReason;
    private final int batteryMillivolts;
    private final int batteryPercent;
    private final int flags;

    public LockStatusPacket(byte[] packet) {
        lockState = LockState.of(packet[1] & 0xFF);
        mTransitionReason = packet[2] & 0xFF;
        batteryMillivolts = (packet[3] & 0xFF) << 8 | (packet[4] & 0xFF);
        batteryPercent = packet[5] & 0xFF;
        flags = packet[6] & 0xFF;
    }

    public LockState GetLockState() {
        return lockState;
    }

    /** Volts; 0.0 when the lock has no reading. */
    public double GetBatteryVoltage() {
        return batteryMillivolts / 1000.0;
    }

    public int GetBatteryPercent() {
        return batteryPercent;
    }

    public boolean isTamperAlert() {
        return (flags & 0x01) != 0;
    }

    public boolean isBatteryLow() {
        return (flags & 0x02) != 0;
    }

    public boolean isBatteryCriticallyLow() {
        return (flags & 0x04) != 0;
    }

    @Override
    public String toString() {
        return "state " + lockState + " reason " + TransitionReasonFormatter.describe(mTransitionReason)
                + " battery " + batteryPercent + "% " + GetBatteryVoltage() + "V";
    }
}
