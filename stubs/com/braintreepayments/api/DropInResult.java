// Stand-in for Braintree Drop-in v6 (com.braintreepayments.api:drop-in), which no registry here
// serves in a usable form. Only the members the app calls.
package com.braintreepayments.api;

public class DropInResult {

    private final PaymentMethodNonce paymentMethodNonce;
    private final String deviceData;

    DropInResult(PaymentMethodNonce paymentMethodNonce, String deviceData) {
        this.paymentMethodNonce = paymentMethodNonce;
        this.deviceData = deviceData;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    public String getDeviceData() {
        return deviceData;
    }
}
