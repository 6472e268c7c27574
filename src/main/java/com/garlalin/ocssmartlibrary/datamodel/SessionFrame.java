/*
 * Wraps a finished ConfigFrame under command 0x01. It writes the eight-byte header, the low eight
 * bits of sessionKey as one byte, and then the config frame's whole payload, including its command
 * and length.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class SessionFrame extends OcsFrame{
    SessionFrame(int sessionKey, ConfigFrame cf) {
        try {
            final ByteArrayOutputStream sfo = new ByteArrayOutputStream();
            sfo.write(this.getHeader());
            sfo.write(sessionKey);
            sfo.write(cf.getPayload());
            this.setFrame((byte)0x01,sfo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
