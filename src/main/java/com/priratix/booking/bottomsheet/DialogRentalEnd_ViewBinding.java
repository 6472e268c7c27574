/*
 * Links the rental-end dialog to its layout. tvRentalPending and tvPlanTitle become display
 * fields, and btnSubmit becomes both a field and a debounced trigger for onConfirmBookingEvent.
 * Unbind clears the three fields, then removes the button listener held through submitView; a
 * second call throws.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogRentalEnd_ViewBinding implements Unbinder {
  private DialogRentalEnd target;

  private View submitView;

  public DialogRentalEnd_ViewBinding(final DialogRentalEnd target, View source) {
    this.target = target;

    View view;
    target.tvRentalPending = Utils.findRequiredViewAsType(source, R.id.tvRentalPending, "field 'tvRentalPending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onConfirmBookingEvent'");
    // castView requires an AppCompatButton here; any other view type at this id makes binding
    // throw IllegalStateException.
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBookingEvent();
      }
    });
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogRentalEnd target = this.target;
    // Guards against a double unbind, which would otherwise reach submitView after it was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRentalPending = null;
    target.btnSubmit = null;
    target.tvPlanTitle = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
