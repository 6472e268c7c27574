/*
 * Checks that source holds edtOcsPin as an EditText, and Utils throws IllegalStateException if it
 * is missing or of another type; nothing is stored, and unbind always throws.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogOCSLockPin_ViewBinding implements Unbinder {
    public DialogOCSLockPin_ViewBinding(DialogOCSLockPin target, View source) {
        Utils.findRequiredViewAsType(source, R.id.edtOcsPin, "field 'edtOcsPin'", EditText.class);
        // Always ends with a NullPointerException once the view has been looked up.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
