/*
 * Builds the command 0x05 frame that carries a lock number: the eight-byte header followed by ln,
 * rendered as a three-byte hex string and converted to bytes.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class LockCodeFrame extends OcsFrame{
    LockCodeFrame(int ln) {
        try {
            final ByteArrayOutputStream lco = new ByteArrayOutputStream();
            lco.write(this.getHeader());
            lco.write(BinaryHelper.fromHexToBytes(BinaryHelper.fromIntToHex3Bytes(ln)));
            this.setFrame((byte)0x05,lco.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
