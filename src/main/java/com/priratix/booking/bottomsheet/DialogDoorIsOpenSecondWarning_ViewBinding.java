package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.Utils;

/**
 * Construction ends in throw null, a NullPointerException, so no instance is ever returned and
 * unbind has nothing to undo.
 */
public final class DialogDoorIsOpenSecondWarning_ViewBinding implements Unbinder {
    public DialogDoorIsOpenSecondWarning_ViewBinding(DialogDoorIsOpenSecondWarning target, View source) {
        // The view is looked up and cast, then construction always fails.
        TextView view = Utils.castView(Utils.findRequiredView(source, R.id.tvYesDoorIsClosed, "method 'onDoorIsClosed'"),
                R.id.tvYesDoorIsClosed, "field 'tvYesDoorIsClosed'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
