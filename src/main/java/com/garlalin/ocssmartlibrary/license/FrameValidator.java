/*
 * Static predicates that check license frame fields against fixed ranges or digit patterns,
 * returning false rather than throwing for out-of-range values.
 */
package com.garlalin.ocssmartlibrary.license;

/**
 * Internal class for internal use only.
 */

abstract class FrameValidator {
    static boolean isValidLevel(int level) {
        return level>=0 && level<=3;
    }

    static boolean isValidId24(int idLic) {
        // 16777215 is 2^24 - 1, the largest unsigned 24-bit value.
        return idLic>=0 && idLic<=16777215;
    }

    static boolean isValidMinuteOfDay(int min) {
        return min>=0 && min<=1439;
    }

    static boolean isValidDedicatedType(int type) {
        return type == 4 || type == 5 || type == 6;
    }

    static boolean isValidLocksCount(int[] locks) {
        // Only the upper bound is checked, so an empty array passes; a null array throws
        // NullPointerException.
        return locks.length <= 6;
    }

    static boolean isSixDigitCode(String val) {
        return val.matches("^[0-9]{6}$");
    }

    static boolean isValidUserCode(String userCode, int totalLength) {
        // The code must be exactly totalLength characters, all digits or all 'F'. With length 4,
        // "0123" and "FFFF" pass, but "12F4" fails.
        return (userCode.matches("^[0-9]{"+totalLength+"}$") || userCode.matches("^[F]{"+totalLength+"}$"));
    }
}
