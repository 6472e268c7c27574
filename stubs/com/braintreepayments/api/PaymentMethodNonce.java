// Stand-in for Braintree Drop-in v6 (com.braintreepayments.api:drop-in), which no registry here
// serves in a usable form. Only the members the app calls (it is kept in saved instance state, so it
// is Parcelable).
package com.braintreepayments.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodNonce implements Parcelable {

    private final String nonce;

    PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getString() {
        return nonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nonce);
    }

    public static final Creator<PaymentMethodNonce> CREATOR = new Creator<PaymentMethodNonce>() {
        @Override
        public PaymentMethodNonce createFromParcel(Parcel in) {
            return new PaymentMethodNonce(in.readString());
        }

        @Override
        public PaymentMethodNonce[] newArray(int size) {
            return new PaymentMethodNonce[size];
        }
    };
}
