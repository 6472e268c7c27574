/*
 * Builds a body from the header, a length byte 0x04, the mode byte and one extra byte chosen by
 * mode, then passes it to setFrame under byte 100; an IOException prints its trace and skips
 * setFrame.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class OperationModeFrame extends OcsFrame {

    OperationModeFrame(byte operationMode) {
        try {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            bOut.write(getHeader());

            /* Longitud del frame */
            bOut.write(0x04);

            /* Información del comando (Selección de funcionalidad) */
            bOut.write(operationMode);

            /* Información de comando */
            switch (operationMode) {
                // Only modes 13, 19 and 22 append the extra byte; any other mode leaves the body
                // one byte shorter.
                case 13:
                    bOut.write(0x01);
                    break;

                case 19:
                    bOut.write(0x64);
                    break;

                case 22:
                    bOut.write(0x05);
                    break;
            }

            setFrame((byte) 100, bOut.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
