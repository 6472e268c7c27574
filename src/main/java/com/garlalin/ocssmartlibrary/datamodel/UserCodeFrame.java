/*
 * Takes the payload of a CodeFrame built from the code string, with or without a command byte, and
 * passes it to setFrame under byte 7.
 */
package com.garlalin.ocssmartlibrary.datamodel;

class UserCodeFrame extends OcsFrame {

    UserCodeFrame(String codeString, byte command) {
        CodeFrame codeFrame = new CodeFrame(codeString, command);

        setFrame((byte) 7, codeFrame.getPayload());
    }

    static boolean isSupportedMode(byte mode) {
        return mode == 1 || mode == 2 || mode == 0;
    }

    UserCodeFrame(String codeString) {
        CodeFrame codeFrame = new CodeFrame(codeString);

        setFrame((byte) 7, codeFrame.getPayload());
    }
}
