/*
 * Constant table for LED commands: a flag byte, four int type ids numbered 0 to 3, and a four-byte
 * value array for each type. The ids and arrays are separate constants, so callers must pair each
 * type with its array themselves.
 */
package com.garlalin.ocssmartlibrary.datamodel;

public abstract class Led {

    public static final byte LED_FLAG = 3;

    public static final int LED_ON_2_SECONDS_TYPE = 0;
    public static final int LED_ON_900_MILLIS_TYPE = 1;
    public static final int LED_ON_TYPE = 2;
    public static final int LED_OFF_TYPE = 3;

    public static final byte[] LED_ON_2_SECONDS_VALUE = {(byte) 0xc8, (byte) 0xc8, 0x07, 0x3f};
    public static final byte[] LED_ON_900_MILLIS_VALUE = {0x5a, 0x5a, 0x07, 0x3f};
    public static final byte[] LED_ON_VALUE = {0x00, 0x00, 0x07, 0x3f};
    public static final byte[] LED_OFF_VALUE = {0x00, 0x00, 0x07, 0x20};
}
