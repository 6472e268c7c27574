package com.priratix.booking.bottomsheet;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.Utils;

/**
 * Keeps no target or view references, and the button found in the constructor is never assigned,
 * so unbind has nothing to clear.
 */
public final class LinkaInstrctionsBottomListDialogForFragment_ViewBinding implements Unbinder {

  public LinkaInstrctionsBottomListDialogForFragment_ViewBinding(
      LinkaInstrctionsBottomListDialogForFragment target, View source) {
    AppCompatButton button = Utils.castView(Utils.findRequiredView(source, R.id.btnNextWakeup, "method 'nextTonextScreenOfRide'"),
        R.id.btnNextWakeup, "field 'btnNextWakeup'", AppCompatButton.class);
    // Binding never completes: construction always ends with a NullPointerException.
    throw null;
  }

  @Override
  public void unbind() {
    // Nothing is held, since the constructor never returns.
  }
}
