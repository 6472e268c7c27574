/*
 * Binds a DialogAxaLockAlert. tvEndRental and tvAxaLock are stored in the dialog and send clicks
 * to onEndRentalProcessClick and onAxaLockProcessClick. chkDontShowAgain and tvPlanTitle are
 * stored without listeners, and imgClosePlayStore only gets a listener that calls closeFeedback.
 * Every lookup is required, so construction throws on the first absent or mistyped view. unbind
 * must run once: it nulls the four dialog fields, then detaches the three listeners through the
 * views kept here.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogAxaLockAlert_ViewBinding implements Unbinder {
    private DialogAxaLockAlert target;

    private View viewTvEndRental;
    private View viewTvAxaLock;
    /**
     * Kept only in the binding because the dialog has no field for the close image.
     */
    private View viewImgClosePlayStore;

    public DialogAxaLockAlert_ViewBinding(final DialogAxaLockAlert target, View source) {
        this.target = target;

        View view;
        // The description names the method, so a missing tvEndRental fails with a message citing
        // onEndRentalProcessClick.
        view = Utils.findRequiredView(source, R.id.tvEndRental, "method 'onEndRentalProcessClick'");
        target.tvEndRental = Utils.castView(view, R.id.tvEndRental, "field 'tvEndRental'", TextView.class);
        viewTvEndRental = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndRentalProcessClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAxaLock, "method 'onAxaLockProcessClick'");
        target.tvAxaLock = Utils.castView(view, R.id.tvAxaLock, "field 'tvAxaLock'", TextView.class);
        viewTvAxaLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAxaLockProcessClick();
            }
        });
        target.chkDontShowAgain = Utils.findRequiredViewAsType(source, R.id.chkDontShowAgain, "field 'chkDontShowAgain'", MaterialCheckBox.class);
        target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
        // No castView here, so imgClosePlayStore may be any View type; only its presence is
        // checked.
        view = Utils.findRequiredView(source, R.id.imgClosePlayStore, "method 'closeFeedback'");
        viewImgClosePlayStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFeedback();
            }
        });
    }

    @Override
    public void unbind() {
        DialogAxaLockAlert target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target first makes a repeated unbind fail the check above with
        // IllegalStateException.
        this.target = null;

        target.tvEndRental = null;
        target.tvAxaLock = null;
        target.chkDontShowAgain = null;
        target.tvPlanTitle = null;

        viewTvEndRental.setOnClickListener(null);
        viewTvEndRental = null;
        viewTvAxaLock.setOnClickListener(null);
        viewTvAxaLock = null;
        viewImgClosePlayStore.setOnClickListener(null);
        viewImgClosePlayStore = null;
    }
}
