/*
 * Base for the outgoing frames. Subclasses write getHeader() plus their data into a buffer and
 * pass it to setFrame, which prefixes a command byte and a length byte; getPayload and toHex
 * expose the result.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

abstract class OcsFrame {
    byte[] payload;
    final byte[] header = {0,0,0,(byte)0xFF,(byte)0xFF,(byte)0xFF};
    byte type = (byte) 0x0;

    void setFrame(byte command, byte[] block) {
        payload = new byte[block.length + 2];
        payload[0] = command;
        // The length is kept in one byte, so only its low eight bits survive: a 300-byte block is
        // stored as 44.
        payload[1] = (byte) block.length;
        System.arraycopy(block, 0, payload, 2, block.length);
    }

    String toHex() {
        if(payload != null) {
            return BinaryHelper.fromBytesToHex(payload);
        } else {
            return "";
        }
    }

    byte[] getHeader() {
        byte[] headerToReturn = new byte[header.length + 2];
        headerToReturn[0] = 0x02; //STX
        headerToReturn[1] = type;
        for(int i = 0; i < header.length; i++) { //lenght normally is 6
            headerToReturn[i+2] = header[i];
        }
        return headerToReturn;
    }

    byte[] getPayload() {
        return payload;
    }

    void setType(byte type) {
        this.type = type;
    }
}
