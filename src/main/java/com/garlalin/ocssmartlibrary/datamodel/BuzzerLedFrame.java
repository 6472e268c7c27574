/*
 * Builds command 0x10 frames that switch the buzzer or the LED. Each frame is the eight-byte
 * header, the chosen value bytes, then a trailing selector byte: 0x04 for the buzzer and 0x03 for
 * the LED.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class BuzzerLedFrame extends OcsFrame{
    BuzzerLedFrame(boolean enable) {
        try {
            final ByteArrayOutputStream bo = new ByteArrayOutputStream();
            bo.write(this.getHeader());
            if (enable) {
                bo.write(Buzzer.BUZZER_ON_VALUE);
            } else {
                bo.write(Buzzer.BUZZER_OFF_VALUE);
            }
            bo.write(0x04);
            this.setFrame((byte)0x10,bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode numbers follow the same 0-3 convention that PublicConfiguration uses for its led field:
     * 0 every 2 s, 1 every 900 ms, 2 on, 3 off.
     */
    BuzzerLedFrame(int mode) {
        try {
            final ByteArrayOutputStream bo = new ByteArrayOutputStream();
            bo.write(this.getHeader());
            switch (mode) {
                case 0x0:
                    bo.write(Led.LED_ON_2_SECONDS_VALUE);
                    break;
                case 0x1:
                    bo.write(Led.LED_ON_900_MILLIS_VALUE);
                    break;
                case 0x2:
                    bo.write(Led.LED_ON_VALUE);
                    break;
                case 0x3:
                    bo.write(Led.LED_OFF_VALUE);
                    break;
                // An unknown mode writes no value, so the frame holds only the header and the 0x03
                // selector.
                default:
                    //nothing to do
                    break;
            }
            bo.write(0x03);
            this.setFrame((byte)0x10,bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
