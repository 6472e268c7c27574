/*
 * Packs the three given bytes, in argument order, into a body passed to setFrame under byte 10.
 */
package com.garlalin.ocssmartlibrary.datamodel;

class ThreeByteFrame extends OcsFrame {

    ThreeByteFrame(byte byte1, byte byte2, byte byte3) {
        byte[] body = new byte[]{byte1, byte2, byte3};
        setFrame((byte) 10, body);
    }
}
