package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.Utils;

/**
 * Construction ends in a NullPointerException from throw null, so unbind is never called on an
 * instance.
 */
public final class DialogEnterPartnerID_ViewBinding implements Unbinder {
    public DialogEnterPartnerID_ViewBinding(DialogEnterPartnerID target, View source) {
        // The view is looked up, then construction always fails.
        EditText edtPartnerID = Utils.findRequiredViewAsType(source, R.id.edtPartnerID, "field 'edtPartnerID'", EditText.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
