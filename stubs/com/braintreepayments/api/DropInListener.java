// Stand-in for Braintree Drop-in v6 (com.braintreepayments.api:drop-in), which no registry here
// serves in a usable form. Only the members the app calls.
package com.braintreepayments.api;

public interface DropInListener {

    void onDropInSuccess(DropInResult dropInResult);

    void onDropInFailure(Exception error);
}
