/*
 * Builds the command 0x07 frame that sets the lock date: the eight-byte header followed by
 * set_date, rendered as a four-byte hex string and converted to bytes.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class LockDateFrame extends OcsFrame{
    LockDateFrame(long set_date) {
        try {
            final ByteArrayOutputStream ldo = new ByteArrayOutputStream();
            ldo.write(this.getHeader());
            ldo.write(BinaryHelper.fromHexToBytes(BinaryHelper.fromLongToHex4Bytes(set_date)));
            this.setFrame((byte)0x07,ldo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
