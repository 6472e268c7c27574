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
    public DialogDoorIsOpenSecondWarning_ViewBinding(final DialogDoorIsOpenSecondWarning target, View source) {
        View view = Utils.findRequiredView(source, R.id.tvYesDoorIsClosed, "method 'onDoorIsClosed'");
        target.tvYesDoorIsClosed = Utils.castView(view, R.id.tvYesDoorIsClosed, "field 'tvYesDoorIsClosed'", TextView.class);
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
