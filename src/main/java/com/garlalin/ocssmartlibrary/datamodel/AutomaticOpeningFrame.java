/*
 * Builds the command 0x0d frame that uploads an automatic opening schedule: the eight-byte header
 * followed by the schedule's bytes, with AutomaticOpening.createEmpty() used when none is given.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class AutomaticOpeningFrame extends OcsFrame{
    AutomaticOpeningFrame(AutomaticOpening aoForUpload) {
        try {
            final ByteArrayOutputStream ao = new ByteArrayOutputStream();
            ao.write(this.getHeader());
            if (aoForUpload != null) {
                ao.write(aoForUpload.toBytes());
            } else {
                AutomaticOpening defaultAo = AutomaticOpening.createEmpty();
                ao.write(defaultAo.toBytes());
            }
            this.setFrame((byte)0x0d,ao.toByteArray());
        } catch (IOException e) {
            // An IOException only prints its trace and leaves payload null.
            e.printStackTrace();
        }
    }
}
