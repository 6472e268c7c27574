/*
 * Binds a DialogLockerDoorUnLockedWarning. btnStart is stored in the dialog and calls
 * onConfirmBookingEvent when clicked, while btnCancel gets a listener calling closeFeedback but no
 * dialog field. unbind nulls btnStart and detaches both listeners, and a second call throws.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogLockerDoorUnLockedWarning_ViewBinding implements Unbinder {
    private DialogLockerDoorUnLockedWarning target;

    private View viewBtnStart;
    private View viewBtnCancel;

    public DialogLockerDoorUnLockedWarning_ViewBinding(final DialogLockerDoorUnLockedWarning target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnStart, "method 'onConfirmBookingEvent'");
        // Cast to TextView rather than a button class, so any TextView subclass under this id is
        // accepted.
        target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TextView.class);
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmBookingEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'closeFeedback'");
        // No castView here, so btnCancel may be any View type; only its presence is checked.
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFeedback();
            }
        });
    }

    @Override
    public void unbind() {
        DialogLockerDoorUnLockedWarning target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnStart = null;

        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
