/*
 * Binds a DialogManuallyEndRental. tvEndRental and tvCancel are stored in the dialog, and their
 * debounced clicks call onEndRentalProcessClick and onAxaLockProcessClick respectively. unbind
 * clears both fields, then removes both listeners through the views kept in this binding.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogManuallyEndRental_ViewBinding implements Unbinder {
    private DialogManuallyEndRental target;

    private View viewTvEndRental;
    private View viewTvCancel;

    public DialogManuallyEndRental_ViewBinding(final DialogManuallyEndRental target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvEndRental, "method 'onEndRentalProcessClick'");
        target.tvEndRental = Utils.castView(view, R.id.tvEndRental, "field 'tvEndRental'", TextView.class);
        viewTvEndRental = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndRentalProcessClick();
            }
        });
        // The description names the method wired below, so a missing tvCancel fails with a message
        // citing onAxaLockProcessClick.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onAxaLockProcessClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAxaLockProcessClick();
            }
        });
    }

    @Override
    public void unbind() {
        DialogManuallyEndRental target = this.target;
        // Throws if unbind already ran, since the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEndRental = null;
        target.tvCancel = null;

        viewTvEndRental.setOnClickListener(null);
        viewTvEndRental = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
