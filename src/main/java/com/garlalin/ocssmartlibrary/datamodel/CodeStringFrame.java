/*
 * Converts a code string into bytes with BinaryHelper and hands them to setFrame under byte 0; on
 * an IOException the stack trace is printed and setFrame is skipped.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class CodeStringFrame extends OcsFrame {

    CodeStringFrame(String codeString) {
        try {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            bOut.write(BinaryHelper.getBytesFromCodeString(codeString));

            setFrame((byte) 0, bOut.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
