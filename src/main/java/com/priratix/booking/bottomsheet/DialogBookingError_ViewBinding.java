/*
 * Binds a DialogBookingError. The error message and plan title text views are stored as plain
 * fields, and tvTryAgain is stored and calls onTryAgainClick. imgClosePlayStore and tvCancelRental
 * get listeners that call closeFeedback and onCancelRentalClick, but are not stored in the dialog.
 * unbind clears the three dialog fields and removes all three listeners, using the views kept in
 * this binding since two of them have no dialog field.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogBookingError_ViewBinding implements Unbinder {
    private DialogBookingError target;

    private View viewTvTryAgain;
    private View viewImgClosePlayStore;
    private View viewTvCancelRental;

    public DialogBookingError_ViewBinding(final DialogBookingError target, View source) {
        this.target = target;

        View view;
        // The text views are bound first; any of the five required ids missing from source makes
        // the constructor throw before the later views are wired.
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
        target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTryAgain, "method 'onTryAgainClick'");
        target.tvTryAgain = Utils.castView(view, R.id.tvTryAgain, "field 'tvTryAgain'", TextView.class);
        viewTvTryAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTryAgainClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClosePlayStore, "method 'closeFeedback'");
        viewImgClosePlayStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFeedback();
            }
        });
        // After this point tvCancelRental is reachable only through viewTvCancelRental.
        view = Utils.findRequiredView(source, R.id.tvCancelRental, "method 'onCancelRentalClick'");
        viewTvCancelRental = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelRentalClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogBookingError target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Ensures unbind runs once; a second call throws before touching the views.
        this.target = null;

        target.tvErrorMessage = null;
        target.tvPlanTitle = null;
        target.tvTryAgain = null;

        viewTvTryAgain.setOnClickListener(null);
        viewTvTryAgain = null;
        viewImgClosePlayStore.setOnClickListener(null);
        viewImgClosePlayStore = null;
        viewTvCancelRental.setOnClickListener(null);
        viewTvCancelRental = null;
    }
}
