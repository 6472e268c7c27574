/*
 * Checked exception with no message or fields, caught around EncryptManager decryption calls.
 */
package com.garlalin.ocssmartlibrary.exceptions;

public class EncryptionException extends Exception {
    private static final long serialVersionUID = 1L;

}
