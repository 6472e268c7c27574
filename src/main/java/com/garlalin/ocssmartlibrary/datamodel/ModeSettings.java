package com.garlalin.ocssmartlibrary.datamodel;

/**
 * Operating mode (1, 2 or 3) written into configuration frames, from the setting "ocs.lock.mode".
 */
public abstract class ModeSettings {

    public static byte get() {
        return Byte.parseByte(System.getProperty("ocs.lock.mode", "1"));
    }
}
