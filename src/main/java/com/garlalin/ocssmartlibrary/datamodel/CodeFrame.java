/*
 * Builds command 0x15 frames that carry a code string: the eight-byte header, one byte with the
 * string's character count, then the bytes BinaryHelper derives from the string.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class CodeFrame extends OcsFrame{
    CodeFrame(String uc,byte cl) {
        try {
            // The type must be set before getHeader because the header embeds it at index 1. An
            // unsupported mode falls back to type 0.
            if (UserCodeFrame.isSupportedMode(cl)) {
                this.setType(cl);
            } else {
                this.setType((byte) 0x0);
            }
            final ByteArrayOutputStream uco = new ByteArrayOutputStream();
            uco.write(this.getHeader());
            uco.write(BinaryHelper.fromIntTo1Byte(uc.length()));
            uco.write(BinaryHelper.getBytesFromCodeString(uc));
            this.setFrame((byte)0x15,uco.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the other constructor, with the type fixed at 0.
     */
    CodeFrame(String uc) {
        try {
            this.setType((byte) 0x0);
            final ByteArrayOutputStream uco = new ByteArrayOutputStream();
            uco.write(this.getHeader());
            uco.write(BinaryHelper.fromIntTo1Byte(uc.length()));
            uco.write(BinaryHelper.getBytesFromCodeString(uc));
            this.setFrame((byte)0x15,uco.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
