/*
 * Callback pair reporting whether a frame send finished, with its bytes, or failed.
 */
package com.garlalin.ocssmartlibrary.callbacks;

public interface OnFrameSent {
    void OnFrameSentDone(byte[] frameBytes);

    void OnFrameSentError();
}
