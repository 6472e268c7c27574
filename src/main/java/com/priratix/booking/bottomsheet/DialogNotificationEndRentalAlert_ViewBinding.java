/*
 * Connects the end-rental alert dialog to its inflated layout. The constructor finds four views in
 * source and stores them in the dialog's fields, and makes two of them call dialog methods on tap;
 * unbind reverses that work. The private View fields keep the two clickable views so unbind can
 * detach their listeners after the dialog's own fields are nulled. Unbind may run only once per
 * binding.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogNotificationEndRentalAlert_ViewBinding implements Unbinder {
    private DialogNotificationEndRentalAlert target;

    private View continueRentalView;

    private View endRentalView;

    public DialogNotificationEndRentalAlert_ViewBinding(final DialogNotificationEndRentalAlert target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming onContinueRental if tvContinue is
        // absent from source, so a layout without it fails during binding rather than on the first
        // tap.
        view = Utils.findRequiredView(source, R.id.tvContinue, "method 'onContinueRental'");
        target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextView.class);
        continueRentalView = view;
        // All DebouncingOnClickListener instances share one enabled flag, so taps that land before
        // the main thread re-enables it are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueRental();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndRental, "method 'onEndRentalProcessClick'");
        target.tvEndRental = Utils.castView(view, R.id.tvEndRental, "field 'tvEndRental'", TextView.class);
        endRentalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEndRentalProcessClick();
            }
        });
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogNotificationEndRentalAlert target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContinue = null;
        target.tvEndRental = null;
        target.tvMessage = null;
        target.tvPlanTitle = null;

        continueRentalView.setOnClickListener(null);
        continueRentalView = null;
        endRentalView.setOnClickListener(null);
        endRentalView = null;
    }
}
