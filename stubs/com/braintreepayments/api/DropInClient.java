// Stand-in for Braintree Drop-in v6 (com.braintreepayments.api:drop-in), which no registry here
// serves in a usable form (its graph needs an SDK that is not served). Braintree is a payment
// service, so this is a plain stand-in that answers unpaid: launchDropIn ends without a payment
// method, as when the user cancels (onDropInFailure), unless a test's own call to setNextResult has
// set the result of the next launch. Nothing in the app sets it.
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

public class DropInClient {

    private static DropInResult nextResult;

    private DropInListener listener;

    public DropInClient(FragmentActivity activity, String authorization) {
    }

    public void setListener(DropInListener listener) {
        this.listener = listener;
    }

    /** The result arrives later on the main thread, as it does from the payment screen. */
    public void launchDropIn(DropInRequest request) {
        DropInResult result = nextResult;
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (result != null) {
                listener.onDropInSuccess(result);
            } else {
                listener.onDropInFailure(new Exception("User canceled DropIn."));
            }
        });
    }

    /** Test hook only: the next launchDropIn succeeds with this nonce and device data. */
    public static void setNextResult(String nonce, String deviceData) {
        nextResult = new DropInResult(new PaymentMethodNonce(nonce), deviceData);
    }
}
