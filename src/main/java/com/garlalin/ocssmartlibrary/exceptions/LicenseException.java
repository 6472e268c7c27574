/*
 * Checked exception that tags a license failure with an ErrorType, which ExtendedLicense picks by
 * what failed, such as PARSING for an unreadable license or LOCK_NUMBER for a bad lock id.
 */
package com.garlalin.ocssmartlibrary.exceptions;

public class LicenseException extends Exception {
    private static final long serialVersionUID = 1L;

    private ErrorType errorType;

    public LicenseException(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public enum ErrorType {
        CREATING,

        PARSING,

        MASTER_CODE,

        USER_CODE_LENGTH,

        USER_CODE,

        FREE_LOCKS,

        DEDICATED_LOCKS,

        LOCK_NUMBER,

        OPERATION_TIME,

        RENT_TIME,

        UNKNOWN

    }

}
