/*
 * Sets one field on the dialog and attaches a debounced click listener during construction. The
 * binding keeps no references, so unbind has nothing to release and the listener stays on the
 * view.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds tvYesDoorIsClosed to its field and its click to onDoorIsClosed.
 */
public final class DialogDoorIsOpenSecondWarning_ViewBinding implements Unbinder {
    public DialogDoorIsOpenSecondWarning_ViewBinding(DialogDoorIsOpenSecondWarning target, View source) {
        // A missing or non-TextView tvYesDoorIsClosed throws IllegalStateException, so the
        // listener below is only set on a valid view.
        TextView view = Utils.castView(Utils.findRequiredView(source, R.id.tvYesDoorIsClosed, "method 'onDoorIsClosed'"),
                R.id.tvYesDoorIsClosed, "field 'tvYesDoorIsClosed'", TextView.class);
        target.tvYesDoorIsClosed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoorIsClosed();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
