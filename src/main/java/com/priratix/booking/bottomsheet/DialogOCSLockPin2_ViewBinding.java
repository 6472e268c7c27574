/*
 * Binds the PIN dialog's input field and two buttons to its inflated view tree, and routes button
 * taps to the dialog's submit and close methods. The constructor fills the dialog's three fields
 * and keeps the two button views privately. Unbind clears both sides once and throws if it is
 * called again.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogOCSLockPin2_ViewBinding implements Unbinder {
    private DialogOCSLockPin2 target;

    private View submitView;

    private View cancelView;

    public DialogOCSLockPin2_ViewBinding(final DialogOCSLockPin2 target, View source) {
        this.target = target;

        View view;
        target.edtOcsPin = Utils.findRequiredViewAsType(source, R.id.edtOcsPin, "field 'edtOcsPin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitOCSPIN'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitOCSPIN();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCloseOCSPinDialog'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseOCSPinDialog();
            }
        });
    }

    @Override
    public void unbind() {
        DialogOCSLockPin2 target = this.target;
        // A null target means unbind already ran; the check stops a second call from reaching the
        // listener removal below on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtOcsPin = null;
        target.btnSubmit = null;
        target.btnCancel = null;

        // Removing the listeners drops each anonymous listener, which holds the dialog through the
        // captured target.
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
