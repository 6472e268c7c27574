package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import e2.b_2;
import e2.c_2;

/**
 * Binds the error message, title and try-again label, and wires try-again, close and cancel-rental
 * to the target.
 */
public final class DialogBookingError_ViewBinding implements Unbinder {
    private DialogBookingError target;

    private View viewTvTryAgain;
    private View viewImgClosePlayStore;
    private View viewTvCancelRental;

    public DialogBookingError_ViewBinding(final DialogBookingError target, View source) {
        this.target = target;

        View view;
        target.tvErrorMessage = c_2.b(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
        target.tvPlanTitle = c_2.b(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
        view = c_2.c(source, R.id.tvTryAgain, "method 'onTryAgainClick'");
        target.tvTryAgain = c_2.a(view, R.id.tvTryAgain, "field 'tvTryAgain'", TextView.class);
        viewTvTryAgain = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onTryAgainClick();
            }
        });
        // Close and cancel-rental views have no target field; the view fields here are the only
        // references used to detach them.
        view = c_2.c(source, R.id.imgClosePlayStore, "method 'closeFeedback'");
        viewImgClosePlayStore = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.closeFeedback();
            }
        });
        view = c_2.c(source, R.id.tvCancelRental, "method 'onCancelRentalClick'");
        viewTvCancelRental = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onCancelRentalClick();
            }
        });
    }

    /**
     * Callable once; target is nulled before the fields, so a repeat call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        DialogBookingError target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvErrorMessage = null;
        target.tvPlanTitle = null;
        target.tvTryAgain = null;

        // Listeners capture the final target and are detached so the views stop referring to it.
        viewTvTryAgain.setOnClickListener(null);
        viewTvTryAgain = null;
        viewImgClosePlayStore.setOnClickListener(null);
        viewImgClosePlayStore = null;
        viewTvCancelRental.setOnClickListener(null);
        viewTvCancelRental = null;
    }
}
