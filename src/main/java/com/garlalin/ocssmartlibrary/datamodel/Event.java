/*
 * Models one lock event parsed from hex frame text by the package's Parser, holding a timestamp in
 * seconds, user code and its length, event code, battery, lock number and a lock type flag. The
 * static factories turn hex text into one event or into a list sorted newest first. The two
 * boolean helpers sort event codes into overlapping groups that callers can test.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.exceptions.IncorrectFrameException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Class that represents Lock Event.
 */
public class Event {

    /**
     * Event codes matched against eventCode by isSuccessEvent and isUserCodeEvent; some, such as
     * EV_LOW_BATTERY, belong to neither group.
     */
    public final static int EV_MASTER_OPENING = 0x11;
    public final static int EV_USER_OPENING = 0x10;
    public final static int EV_USER_CLOSING = 0x12;

    public final static int EV_NON_VALID_MASTER_CODE = 0x20;

    public final static int EV_NON_VALID_CARD = 0x27;
    public final static int EV_OCCUPIED_CARD = 0x26;
    public final static int EV_FULL_CARD = 0x55;

    public final static int EV_LOW_BATTERY = 0x54;
    public final static int EV_MECHANICAL_FAILURE = 0x09;
    public final static int EV_AUTOMATIC_OPENING = 0x52;
    public final static int EV_AUTOMATIC_OPEN_RENT_TIME = 0x17;
    public final static int EV_TIME_DELAY = 0x04;
    public final static int EV_TIMED_OUT_CODE = 0x22;
    public final static int EV_MASTER_CLOSING = 0x53;
    public final static int EV_USER_OPENING_KEYPAD = 0x41;
    public final static int EV_USER_CLOSING_KEYPAD = 0x42;
    public final static int EV_MASTER_OPENING_KEYPAD = 0x43;
    public final static int EV_MASTER_CLOSING_KEYPAD = 0x44;
    public final static int EV_TIME_ADVANCE = 0x03;
    public final static int EV_INITIALIZATION = 0x15;
    public final static int EV_ERASE_BT = 0x86;
    public final static int EV_LOCK_RELEASED = 0x97;

    private long timestamp;
    private String userCode;
    private int userCodeLength;
    private int eventCode;
    private int battery;
    private int lockNumber;
    private boolean lockTypeFlag;


    /**
     * A null parse result becomes IncorrectFrameException; that exception and any other throwable,
     * checked or not, are caught and rethrown unchanged through sneakyThrow, so this method
     * declares no checked exception.
     */
    public static Event getEventFromFrame(String frameBytesInHex) {
        try {
            Event event = Parser.getParser().parseEvent(frameBytesInHex);
            if (event == null) {
                throw new IncorrectFrameException();
            }
            return event;
        } catch (Throwable throwable) {
            // The throw keyword only satisfies Java's return rule, since sneakyThrow never returns
            // normally.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike getEventFromFrame, this declares IncorrectFrameException, raised only when the parser
     * returns null; an empty list is returned as is.
     */
    public static ArrayList<Event> getLockEventsListFromFrame(String frameBytesInHex) throws IncorrectFrameException {
        ArrayList<Event> arrayOfEvents = Parser.getParser().parseEvents(frameBytesInHex);
        if (arrayOfEvents ==  null) {
            throw new IncorrectFrameException();
        }
        // Sorts in place, newest first: timestamps 100, 300, 200 come out as 300, 200, 100.
        Collections.sort(arrayOfEvents, timestampComparator);
        return arrayOfEvents;
    }

    /**
     * Package-private, so only code in this package, such as Parser, can build events; values are
     * stored without any checks.
     */
    Event(long timestamp, String userCode, int userCodeLength, int eventCode, int battery, int lockNumber,
                 boolean lockTypeFlag) {
        this.timestamp = timestamp;
        this.userCode = userCode;
        this.userCodeLength = userCodeLength;
        this.eventCode = eventCode;
        this.battery = battery;
        this.lockNumber = lockNumber;
        this.lockTypeFlag = lockTypeFlag;
    }

    /**
     * Comparing second to first reverses the order to descending timestamps; Long.compare avoids
     * the overflow that subtracting longs could cause.
     */
    private static Comparator<Event> timestampComparator = (first, second) ->
            Long.compare(second.getTimestamp(), first.getTimestamp());

    public int getBattery() {
        return battery;
    }

    /**
     * The timestamp is taken as seconds and scaled to the milliseconds Date expects, so 1700000000
     * becomes 1700000000000.
     */
    public Date getDate() {
        return new Date(timestamp * 1000L);
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getLockNumber() {
        return lockNumber;
    }

    /**
     * A true flag gives type 1 and a false flag gives type 2.
     */
    public int getLockType() {
        return (lockTypeFlag) ? 1 : 2;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserCode() {
        return userCode;
    }

    public int getUserCodeLength() {
        return userCodeLength;
    }

    /**
     * True for the four non-keypad opening and closing codes plus initialization and lock release;
     * keypad variants are not counted as success here.
     */
    public boolean isSuccessEvent() {
        return eventCode == EV_USER_OPENING
                || eventCode == EV_USER_CLOSING
                || eventCode == EV_MASTER_OPENING
                || eventCode == EV_MASTER_CLOSING
                || eventCode == EV_INITIALIZATION
                || eventCode == EV_LOCK_RELEASED;
    }

    /**
     * True for events tied to an entered code: all eight opening and closing codes, keypad ones
     * included, plus the five rejected-code and card codes.
     */
    public boolean isUserCodeEvent() {
        return eventCode == EV_USER_OPENING
                || eventCode == EV_USER_CLOSING
                || eventCode == EV_MASTER_OPENING
                || eventCode == EV_MASTER_CLOSING
                || eventCode == EV_USER_OPENING_KEYPAD
                || eventCode == EV_USER_CLOSING_KEYPAD
                || eventCode == EV_MASTER_OPENING_KEYPAD
                || eventCode == EV_MASTER_CLOSING_KEYPAD
                || eventCode == EV_FULL_CARD
                || eventCode == EV_NON_VALID_MASTER_CODE
                || eventCode == EV_TIMED_OUT_CODE
                || eventCode == EV_OCCUPIED_CARD
                || eventCode == EV_NON_VALID_CARD;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred type parameter is erased at runtime, so the original throwable
        // escapes Java's checked-exception rule unchanged.
        throw (T) thrown;
    }
}
