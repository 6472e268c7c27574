package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

/**
 * This class contains all information about automatic rent/open functionality.
 * This rent/open occurs when specific date/time reach and schedule works.
 */
public class AutomaticOpening {

    /** Byte mask for parsing Automatic Opening variant. [3,4] bits in byte 0.  */
    private int variant = 1;
    /** Byte mask for parsing Automatic Opening week day. [1] bit in byte 10. */
    private boolean monday;
    /** Byte mask for parsing Automatic Opening week day. [2] bit in byte 10. */
    private boolean tuesday;
    /** Byte mask for parsing Automatic Opening week day. [3] bit in byte 10. */
    private boolean wednesday;
    /** Byte mask for parsing Automatic Opening week day. [4] bit in byte 10. */
    private boolean thursday;
    /** Byte mask for parsing Automatic Opening week day. [5] bit in byte 10. */
    private boolean friday;
    /** Byte mask for parsing Automatic Opening week day. [6] bit in byte 10. */
    private boolean saturday;
    /** Byte mask for parsing Automatic Opening week day. [7] bit in byte 10. */
    private boolean sunday;
    /** Byte mask for parsing Automatic Opening mode. [0,1,2] bits in byte 0. */
    private int mode = 1;
    /** Byte mask for parsing Automatic Opening unix start time. Usually in hex format 4bytes. */
    private long startTime = 0L;
    /** Byte mask for parsing Automatic Opening unix end time. Usually in hex format 4bytes.  */
    private long endTime = 3000000000L;
    /** Byte mask for parsing Automatic Opening enable bit. [0] bit in byte 10.  */
    private boolean enabled = false;
    /** Byte mask for parsing Automatic Opening hour. [5,6,7] bits in byte 0 and [0,1] bits in byte 1.  */
    private int hour;
    /** Byte mask for parsing Automatic Opening minutes. [2-7] bits in byte 1.  */
    private int minute;

    /**
     * Leaves variant 1, mode 1, start 0, end 3000000000 and enabled false. 3000000000 is above
     * Integer.MAX_VALUE but below 4294967295, so it still fits the four unsigned bytes it is
     * written into.
     */
    public AutomaticOpening(int hour, int minute, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri,
                     boolean sat, boolean sun) {
        this.hour = hour;
        this.minute = minute;
        this.monday = mon;
        this.tuesday = tue;
        this.wednesday = wed;
        this.thursday = thu;
        this.friday = fri;
        this.saturday = sat;
        this.sunday = sun;
    }

    /**
     * An empty record uses variant 2 and end time 0, with hour, minute and every week day left at
     * zero or false.
     */
    private AutomaticOpening() {
        variant = 2;
        endTime = 0L;
    }

    static AutomaticOpening createEmpty() {
        return new AutomaticOpening();
    }

    /**
     * This method will convert Automatic Opening class parameter in to byte array,
     * but its format same as Parameter Configuration frame for Automatic Opening.
     *
     * @return the Request Auto Opening byte array frame.
     */
    byte[] toBytes() {
        //Create empty byte array
        byte[] bytes = new byte[11];

        //Variant and mode parameters byte fill(6,7) and (5,6,7) bits
        boolean[] mode = BinaryHelper.getBooleanBitMapFromInt(this.mode);
        // Only the low indices of each bit map are packed: 3 bits of mode, 2 of variant, 5 of hour
        // and 6 of minute, 16 bits in all across bytes 0 and 1. Five bits hold hours 0-23, and six
        // bits hold minutes 0-59.
        boolean[] variant = BinaryHelper.getBooleanBitMapFromInt(this.variant);
        boolean[] hour = BinaryHelper.getBooleanBitMapFromInt(this.hour);
        boolean[] minute = BinaryHelper.getBooleanBitMapFromInt(this.minute);

        // Hour spans both bytes: its first three packed bits end byte 0 and its last two start
        // byte 1. The order of the arguments is the bit order on the wire.
        bytes[0] = BinaryHelper.getByteFromBits(
                mode[5], mode[6], mode[7],
                variant[6], variant[7],
                hour[3], hour[4], hour[5]);

        bytes[1] = BinaryHelper.getByteFromBits(
                hour[6], hour[7],
                minute[2], minute[3], minute[4], minute[5],
                minute[6], minute[7]);

        //StartTime parameter byte fill
        byte[] startTimeBytes = BinaryHelper.fromHexToBytes(BinaryHelper.fromLongToHex4Bytes(startTime));
        // Bytes 2-5 carry the start time and bytes 6-9 the end time, each in the order the hex
        // helper returns.
        bytes[2] = startTimeBytes[0];
        bytes[3] = startTimeBytes[1];
        bytes[4] = startTimeBytes[2];
        bytes[5] = startTimeBytes[3];

        //EndTime parameter byte fill
        byte[] endTimeBytes = BinaryHelper.fromHexToBytes(BinaryHelper.fromLongToHex4Bytes(endTime));
        bytes[6] = endTimeBytes[0];
        bytes[7] = endTimeBytes[1];
        bytes[8] = endTimeBytes[2];
        bytes[9] = endTimeBytes[3];

        //Week days parameter byte fill (0),(1),(2),(3),(4),(5),(6),(7) bits
        bytes[10] = BinaryHelper.getByteFromBits(this.enabled,
                this.monday, this.tuesday, this.wednesday, this.thursday,
                this.friday, this.saturday, this.sunday);

        return bytes;
    }

    /**
     * Returns {@link AutomaticOpening} in convenient format to be sent as a JSON.
     *
     * @return hex string of the week days byte, the minute and the hour.
     */
    public String getStringJsonFormatAutoOpen() {
        // The week-day byte is built exactly like byte 10 of toBytes, with enabled first. Minute
        // comes before hour here, which is the reverse of the packed frame.
        byte[] bytes = new byte[3];

        bytes[0] = BinaryHelper.getByteFromBits(this.enabled,
                this.monday, this.tuesday, this.wednesday, this.thursday,
                this.friday, this.saturday, this.sunday);

        // The cast keeps the low 8 bits, so minute 30 becomes byte 0x1E.
        bytes[1] = (byte) minute;
        bytes[2] = (byte) hour;

        return BinaryHelper.fromBytesToHex(bytes);
    }

    /**
     * Returns {@link AutomaticOpening} time parameter in convenient format for holding values of time: "hh:mm".
     *
     * @return time string in 24-hour format.
     */
    public String getTimeFormatted() {
        StringBuilder timeBuilder = new StringBuilder();

        // Pads only values below 10, so hour 7 and minute 5 give "07:05".
        if (hour < 10)
            timeBuilder.append("0");

        timeBuilder.append(hour);
        timeBuilder.append(":");

        if (minute < 10)
            timeBuilder.append("0");

        timeBuilder.append(minute);

        return timeBuilder.toString();
    }

    public boolean isFri() {
        return friday;
    }

    public boolean isMon() {
        return monday;
    }

    public boolean isSat() {
        return saturday;
    }

    public boolean isSun() {
        return sunday;
    }

    public boolean isThu() {
        return thursday;
    }

    public boolean isTue() {
        return tuesday;
    }

    public boolean isWed() {
        return wednesday;
    }
}
