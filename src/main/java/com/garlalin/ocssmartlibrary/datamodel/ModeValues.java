package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

/**
 * Parameter bytes of the three operating modes. The lock's values are not in the sources: they come
 * from the settings "ocs.lock.mode1" to "ocs.lock.mode3" (hex), empty when unset.
 */
public abstract class ModeValues {

    public static final byte[] MODE_1_VALUE = BinaryHelper.fromHexToBytes(System.getProperty("ocs.lock.mode1", ""));
    public static final byte[] MODE_2_VALUE = BinaryHelper.fromHexToBytes(System.getProperty("ocs.lock.mode2", ""));
    public static final byte[] MODE_3_VALUE = BinaryHelper.fromHexToBytes(System.getProperty("ocs.lock.mode3", ""));
}
