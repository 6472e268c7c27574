/*
 * Binds a DialogLinkaError. The error message and plan title are stored as fields, btnSubmit is
 * stored as a TextView and its clicks call onConfirmBookingEvent, and imgClosePlayStore only gets
 * a listener calling closeFeedback. unbind clears the three fields and then both listeners through
 * the views held here.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogLinkaError_ViewBinding implements Unbinder {
    private DialogLinkaError target;

    private View viewBtnSubmit;
    private View viewImgClosePlayStore;

    public DialogLinkaError_ViewBinding(final DialogLinkaError target, View source) {
        this.target = target;

        View view;
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
        target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onConfirmBookingEvent'");
        // btnSubmit is cast to TextView, so a Button in the layout also passes, since Button
        // extends TextView.
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmBookingEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClosePlayStore, "method 'closeFeedback'");
        // Only this binding references the close image, so unbind depends on viewImgClosePlayStore
        // to remove its listener.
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
        DialogLinkaError target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields below so a repeated unbind throws at the check instead.
        this.target = null;

        target.tvErrorMessage = null;
        target.tvPlanTitle = null;
        target.btnSubmit = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewImgClosePlayStore.setOnClickListener(null);
        viewImgClosePlayStore = null;
    }
}
