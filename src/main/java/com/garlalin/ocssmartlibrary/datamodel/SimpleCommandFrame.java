/*
 * Commands 1 and 2 both produce an empty body under byte 3; any other command value never calls
 * setFrame.
 */
package com.garlalin.ocssmartlibrary.datamodel;

class SimpleCommandFrame extends OcsFrame {

    SimpleCommandFrame(byte command) {
        /* Información de Comando */
        if (command == 1) {
            setFrame((byte) 3, new byte[]{});
        } else if (command == 2) {
            setFrame((byte) 3, new byte[]{});
        }
    }
}
