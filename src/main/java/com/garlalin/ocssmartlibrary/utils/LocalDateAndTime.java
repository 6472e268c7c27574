package com.garlalin.ocssmartlibrary.utils;

import java.util.Date;
import java.util.TimeZone;

/**
 * Timestamps for the lock clock: seconds since the epoch of the phone's local wall time (the lock
 * has no time zone, and its dates are read back in UTC).
 */
public abstract class LocalDateAndTime {

    public static long getCurrentTimestamp() {
        return getTimestampFromDate(new Date());
    }

    public static long getTimestampFromDate(Date date) {
        long millis = date.getTime();
        return (millis + TimeZone.getDefault().getOffset(millis)) / 1000L;
    }
}
