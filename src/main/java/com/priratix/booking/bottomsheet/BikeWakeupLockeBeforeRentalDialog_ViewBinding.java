/*
 * Binds a BikeWakeupLockeBeforeRentalDialog to its view tree. btnNextWakeup is stored in the
 * dialog and its debounced clicks call nextTonextScreenOfRide. The wakeup layout, terms checkbox
 * and asset-name text are stored as required views. unbind clears those four fields and removes
 * the button's listener, and throws if called again.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BikeWakeupLockeBeforeRentalDialog_ViewBinding implements Unbinder {
    private BikeWakeupLockeBeforeRentalDialog target;

    private View viewBtnNextWakeup;

    public BikeWakeupLockeBeforeRentalDialog_ViewBinding(final BikeWakeupLockeBeforeRentalDialog target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required, so a missing id or wrong view type throws
        // IllegalStateException. Fields assigned before that point stay set on the dialog.
        view = Utils.findRequiredView(source, R.id.btnNextWakeup, "method 'nextTonextScreenOfRide'");
        target.btnNextWakeup = Utils.castView(view, R.id.btnNextWakeup, "field 'btnNextWakeup'", AppCompatButton.class);
        viewBtnNextWakeup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextTonextScreenOfRide();
            }
        });
        target.llWakeupLockLayout = Utils.findRequiredViewAsType(source, R.id.llWakeupLockLayout, "field 'llWakeupLockLayout'", LinearLayout.class);
        // chkTermsCondition gets no listener from this binding; only btnNextWakeup reacts to
        // clicks.
        target.chkTermsCondition = Utils.findRequiredViewAsType(source, R.id.chkTermsCondition, "field 'chkTermsCondition'", MaterialCheckBox.class);
        target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    }

    @Override
    public void unbind() {
        BikeWakeupLockeBeforeRentalDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNextWakeup = null;
        target.llWakeupLockLayout = null;
        target.chkTermsCondition = null;
        target.tvAssetName = null;

        // Removing the listener drops the listener's hold on the dialog through its captured
        // target.
        viewBtnNextWakeup.setOnClickListener(null);
        viewBtnNextWakeup = null;
    }
}
