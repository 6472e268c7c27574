/*
 * Binds a DialogConfirmDeactivateAccount. tvMessage is stored as a plain field, and tvAccept and
 * tvCancel are stored and wired with debounced listeners that call onAcceptDeactivation and
 * onCancelDeactivation. unbind nulls the three fields and detaches both listeners, and throws if
 * the binding was already cleared.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogConfirmDeactivateAccount_ViewBinding implements Unbinder {
    private DialogConfirmDeactivateAccount target;

    private View viewTvAccept;
    private View viewTvCancel;

    public DialogConfirmDeactivateAccount_ViewBinding(final DialogConfirmDeactivateAccount target, View source) {
        this.target = target;

        View view;
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAccept, "method 'onAcceptDeactivation'");
        target.tvAccept = Utils.castView(view, R.id.tvAccept, "field 'tvAccept'", TextView.class);
        viewTvAccept = view;
        // Debouncing ignores a second tap that arrives before the re-enable posted by the first
        // tap runs. One quick double tap across accept and cancel therefore fires only the first
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptDeactivation();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelDeactivation'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelDeactivation();
            }
        });
    }

    @Override
    public void unbind() {
        DialogConfirmDeactivateAccount target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.tvAccept = null;
        target.tvCancel = null;

        // The stored views are used because target.tvAccept and target.tvCancel were nulled just
        // above.
        viewTvAccept.setOnClickListener(null);
        viewTvAccept = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
