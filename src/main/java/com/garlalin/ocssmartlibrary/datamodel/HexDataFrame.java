/*
 * Decodes a hex string with BinaryHelper and passes the resulting bytes to setFrame under byte 9.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

class HexDataFrame extends OcsFrame {

    HexDataFrame(String hexString) {
        setFrame((byte) 9, BinaryHelper.fromHexToBytes(hexString));
    }
}
