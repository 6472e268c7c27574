// Stand-in for com.androidnetworking.error.ANError of Fast Android Networking
// (com.amitshekhar.android:android-networking), which no registry here serves.
package com.androidnetworking.error;

/** A failed request: the transport error, or the server's non-2xx answer. */
public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }
}
