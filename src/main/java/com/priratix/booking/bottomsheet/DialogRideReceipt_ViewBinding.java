/*
 * Binds the ride receipt dialog to its layout and stores twelve views on the dialog: four ride
 * totals, four more texts (tvAmount, tvTime, tvDisance and tvCalory), ride details, plan title,
 * imgFlagLogo and btnGotit. btnGotit is the one tap target; it calls gotoFeedbackScreen through a
 * debounced listener held via gotItView. Unbind nulls all twelve fields, detaches that listener
 * and may run only once.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogRideReceipt_ViewBinding implements Unbinder {
  private DialogRideReceipt target;

  private View gotItView;

  public DialogRideReceipt_ViewBinding(final DialogRideReceipt target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails the whole binding with IllegalStateException if its
    // id is missing or not a TextView, so every one of these views must exist in the layout.
    target.tvRideTotalTime = Utils.findRequiredViewAsType(source, R.id.tvRideTotalTime, "field 'tvRideTotalTime'", TextView.class);
    target.tvRideTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvRideTotalDistance, "field 'tvRideTotalDistance'", TextView.class);
    target.tvRideTotalCalories = Utils.findRequiredViewAsType(source, R.id.tvRideTotalCalories, "field 'tvRideTotalCalories'", TextView.class);
    target.tvRideTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvRideTotalAmount, "field 'tvRideTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGotit, "method 'gotoFeedbackScreen'");
    target.btnGotit = Utils.castView(view, R.id.btnGotit, "field 'btnGotit'", AppCompatButton.class);
    gotItView = view;
    // The shared debounce gate drops a quick second tap on btnGotit, so gotoFeedbackScreen runs
    // once until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeedbackScreen();
      }
    });
    target.tvRideDetails = Utils.findRequiredViewAsType(source, R.id.tvRideDetails, "field 'tvRideDetails'", TextView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    target.imgFlagLogo = Utils.findRequiredViewAsType(source, R.id.imgFlagLogo, "field 'imgFlagLogo'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDisance = Utils.findRequiredViewAsType(source, R.id.tvDisance, "field 'tvDisance'", TextView.class);
    target.tvCalory = Utils.findRequiredViewAsType(source, R.id.tvCalory, "field 'tvCalory'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogRideReceipt target = this.target;
    // Throws on a repeated call before any field is touched, since gotItView is null after the
    // first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRideTotalTime = null;
    target.tvRideTotalDistance = null;
    target.tvRideTotalCalories = null;
    target.tvRideTotalAmount = null;
    target.btnGotit = null;
    target.tvRideDetails = null;
    target.tvPlanTitle = null;
    target.imgFlagLogo = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvDisance = null;
    target.tvCalory = null;

    // Removing the listener releases the dialog it captured.
    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
