/*
 * Checked exception that carries no message or fields of its own.
 */
package com.garlalin.ocssmartlibrary.exceptions;

public class IncorrectFrameException extends Exception {
    private static final long serialVersionUID = 1L;

}
