/*
 * Binds the wake-up-lock dialog. btnNextWakeup is looked up, stored on the dialog as an
 * AppCompatButton and given a debounced click that calls nextTonextScreenOfRide. The layout, the
 * terms checkbox and the asset-name text are then looked up as required views. unbind nulls all
 * four fields and removes the button's listener, and it throws if called twice.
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

public final class DialogWakeupLockBeforeRentalActivity_ViewBinding implements Unbinder {
  private DialogWakeupLockBeforeRentalActivity target;

  private View viewBtnNextWakeup;

  public DialogWakeupLockBeforeRentalActivity_ViewBinding(
      final DialogWakeupLockBeforeRentalActivity target, View source) {
    this.target = target;

    View view;
    // The button is bound first, so if it is missing the error names it and none of the other
    // fields are set.
    view = Utils.findRequiredView(source, R.id.btnNextWakeup, "method 'nextTonextScreenOfRide'");
    target.btnNextWakeup = Utils.castView(view, R.id.btnNextWakeup, "field 'btnNextWakeup'", AppCompatButton.class);
    viewBtnNextWakeup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextTonextScreenOfRide();
      }
    });
    // These three views get no listeners, so unbind only has to null them.
    target.llWakeupLockLayout = Utils.findRequiredViewAsType(source, R.id.llWakeupLockLayout, "field 'llWakeupLockLayout'", LinearLayout.class);
    target.chkTermsCondition = Utils.findRequiredViewAsType(source, R.id.chkTermsCondition, "field 'chkTermsCondition'", MaterialCheckBox.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogWakeupLockBeforeRentalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNextWakeup = null;
    target.llWakeupLockLayout = null;
    target.chkTermsCondition = null;
    target.tvAssetName = null;

    // Detaching the listener drops the handler that holds the dialog.
    viewBtnNextWakeup.setOnClickListener(null);
    viewBtnNextWakeup = null;
  }
}
