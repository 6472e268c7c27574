/*
 * Builds the command 0x0b frame that selects one of three modes, writing the matching ModeValues
 * bytes after the eight-byte header.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ModeFrame extends OcsFrame{
    ModeFrame(byte lt) {
        try {
            final ByteArrayOutputStream ao = new ByteArrayOutputStream();
            ao.write(this.getHeader());
            if (lt == 0x01) {
                ao.write(ModeValues.MODE_1_VALUE);
            } else if (lt == 0x02) {
                ao.write(ModeValues.MODE_2_VALUE);
            } else if (lt == 0x03) {
                ao.write(ModeValues.MODE_3_VALUE);
            } else {
                // Any other lt returns before setFrame, so payload stays null and toHex gives an
                // empty string.
                return;
            }
            this.setFrame((byte)0x0b,ao.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
