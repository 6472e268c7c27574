package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class LockSetFrame extends OcsFrame {

    static final byte EMPTY_LOCK_BYTES[] = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

    LockSetFrame(int freeLocks[], int dedicatedLocks[]) {
        try {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            for (int freeLock : freeLocks) {
                /* Secuencia de control de la funcionalidad */
                bOut.write(0x04);

                if (freeLock == 0) {
                    /* Asigno id de bloqueo anulado */
                    bOut.write(EMPTY_LOCK_BYTES);
                } else {
                    /* Información de control de la funcionalidad */
                    bOut.write(BinaryHelper.fromIntTo3Bytes(freeLock));
                }
            }

            for (int dedicatedLock : dedicatedLocks) {
                /* Secuencia de control de la funcionalidad */
                bOut.write(-124);

                /* Información de control de la funcionalidad */
                bOut.write(BinaryHelper.fromIntTo3Bytes(dedicatedLock));
            }

            setFrame((byte) 1, bOut.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
