package com.priratix.booking.bottomsheet;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.Utils;

/**
 * Holds no state, and the constructor's button lookup result goes unused, so unbind has nothing to
 * release.
 */
public final class LinkaInstrctionsBottomListDialog_ViewBinding implements Unbinder {

  public LinkaInstrctionsBottomListDialog_ViewBinding(LinkaInstrctionsBottomListDialog target,
      View source) {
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
