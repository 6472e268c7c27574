/*
 * Binds the rental-end penalty view's submit button and two text views to the inflated layout, and
 * makes the button call onConfirmBookingEvent through a debounced listener. The button view is
 * kept privately so unbind can remove that listener after nulling the three dialog fields. Unbind
 * runs once and throws if repeated.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogRentalEndPenaltyView_ViewBinding implements Unbinder {
  private DialogRentalEndPenaltyView target;

  private View submitView;

  public DialogRentalEndPenaltyView_ViewBinding(final DialogRentalEndPenaltyView target,
      View source) {
    this.target = target;

    View view;
    // The description names the method because btnSubmit is needed here as a click target; a
    // missing id fails binding with that text in the IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onConfirmBookingEvent'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBookingEvent();
      }
    });
    target.tvFAQInfo = Utils.findRequiredViewAsType(source, R.id.tvFAQInfo, "field 'tvFAQInfo'", TextView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogRentalEndPenaltyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.tvFAQInfo = null;
    target.tvPlanTitle = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
