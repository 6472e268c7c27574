/*
 * Attaches one debounced listener to btnSubmit that calls the dialog's onConfirmBookingEvent. No
 * dialog field is set, so the binding holds the view itself, and unbind detaches the listener
 * after checking that it has not already run.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogMembershipPurchased_ViewBinding implements Unbinder {
    private DialogMembershipPurchased target;

    private View viewBtnSubmit;

    public DialogMembershipPurchased_ViewBinding(final DialogMembershipPurchased target, View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without btnSubmit makes construction throw
        // IllegalStateException with this description in the message.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onConfirmBookingEvent'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmBookingEvent();
            }
        });
    }

    @Override
    public void unbind() {
        DialogMembershipPurchased target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
