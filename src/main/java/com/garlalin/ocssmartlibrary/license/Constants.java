/*
 * Shared defaults: empty lock arrays, the master code length, folders on device storage, firmware
 * name prefixes, scan, connection and communication timeouts, keypad, buzzer and LED settings, and
 * RSSI values.
 */
package com.garlalin.ocssmartlibrary.license;

public abstract class Constants {

    /**
     * Zero-length, so sharing one instance among callers exposes no elements to change.
     */
    static final int EMPTY_INT_ARRAY[] = new int[0];

    /**
     * ExtendedLicense passes this empty list as the lock ids of every free-lock user frame.
     */
    static final int FREE_LOCKS[] = new int[0];

    /**
     * Public and not final, so any code can reassign it at runtime and every later reader sees the
     * new value.
     */
    public static int MASTER_CODE_LENGTH = 6;

    public final static String DEFAULT_READ_INITIALIZATION_FILES_PATH = "/storage/emulated/0/OCS_Smart/initializations";

    public final static int DEFAULT_PHONE_PROXIMITY_RSSI_VALUE = -82;

    public final static String DEFAULT_MAINTENANCE_LICENSES_PATH = "/storage/emulated/0/OCS_Smart/maintenance";
    public final static String DEFAULT_USER_LICENSES_PATH = "/storage/emulated/0/OCS_Smart/licenses";
    public final static String DEFAULT_READ_CONFIG_FILES_PATH = "/storage/emulated/0/OCS_Smart/configReadings";
    public final static String DEFAULT_BOOT_FILES_PATH = "/storage/emulated/0/OCS_Smart/bootFiles";
    public final static String DEFAULT_APP_FW_NAME_PREFIX = "";
    public final static String DEFAULT_STACK_FW_NAME_PREFIX = "BLE_Stack";

    public static final int DEFAULT_USER_MANUAL_SCAN_TIMEOUT = 8;
    public static final int DEFAULT_MAINTENANCE_MANUAL_SCAN_TIMEOUT = 8;
    public static final int DEFAULT_USER_SMART_SCAN_TIMEOUT = 6;
    public static final int DEFAULT_MAINTENANCE_PROXIMITY_SCAN_TIMEOUT = 8;
    public static final int DEFAULT_USER_CONNECTION_TIMEOUT = 6;
    public static final int DEFAULT_MAINTENANCE_CONNECTION_TIMEOUT = 10;
    public static final int DEFAULT_USER_COMMUNICATION_TIMEOUT = 10;
    public static final int DEFAULT_MAINTENANCE_COMMUNICATION_TIMEOUT = 15;
    public static final boolean DEFAULT_BLOCK_KEYPAD = false;
    public static final boolean DEFAULT_BUZZER_ON = true;
    public static final int DEFAULT_LED_CONFIGURATION = 0;
    public static final int DEFAULT_MOST_POWERFUL_RSSI_TIMEOUT = 2500;


}
