// Stand-in for Braintree Drop-in v6 (com.braintreepayments.api:drop-in), which no registry here
// serves in a usable form. Only the members the app calls; the settings only shape the payment form,
// which this stand-in does not have.
package com.braintreepayments.api;

public class DropInRequest {

    private boolean maskCardNumber;
    private boolean maskSecurityCode;
    private int cardholderNameStatus;

    public void setMaskCardNumber(boolean maskCardNumber) {
        this.maskCardNumber = maskCardNumber;
    }

    public void setMaskSecurityCode(boolean maskSecurityCode) {
        this.maskSecurityCode = maskSecurityCode;
    }

    public void setCardholderNameStatus(int cardholderNameStatus) {
        this.cardholderNameStatus = cardholderNameStatus;
    }
}
