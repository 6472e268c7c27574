/*
 * Holds constants for a buzzer command: a flag byte and fixed four-byte on and off values.
 */
package com.garlalin.ocssmartlibrary.datamodel;

public abstract class Buzzer {

    public static final byte BUZZER_FLAG = 4;

    public static final byte[] BUZZER_ON_VALUE = {0x00, 0x00, 0x07, 0x00};
    public static final byte[] BUZZER_OFF_VALUE = {0x00, 0x00, 0x05, 0x00};
}
