package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.Utils;

/**
 * Binds the partner ID field of the dialog to its view on construction.
 */
public final class DialogEnterPartnerID_ViewBinding implements Unbinder {
    public DialogEnterPartnerID_ViewBinding(DialogEnterPartnerID target, View source) {
        // The view is looked up and assigned to the target field.
        target.edtPartnerID = Utils.findRequiredViewAsType(source, R.id.edtPartnerID, "field 'edtPartnerID'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
