/*
 * Fills the locker ride receipt dialog's view fields from its layout: the total time and amount
 * texts, ride details, plan title, the imgFlagLogo image and the btnGotit button. Only btnGotit
 * gets a listener, a debounced one that calls gotoFeedbackScreen. gotItView keeps that button so
 * unbind can detach it after nulling the six dialog fields.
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

public final class DialogRideReceiptForLockers_ViewBinding implements Unbinder {
  private DialogRideReceiptForLockers target;

  private View gotItView;

  public DialogRideReceiptForLockers_ViewBinding(final DialogRideReceiptForLockers target,
      View source) {
    this.target = target;

    View view;
    // Unlike the DialogRideReceipt binding, this one looks up no distance or calorie views, so
    // this layout need not contain them.
    target.tvRideTotalTime = Utils.findRequiredViewAsType(source, R.id.tvRideTotalTime, "field 'tvRideTotalTime'", TextView.class);
    target.tvRideTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvRideTotalAmount, "field 'tvRideTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGotit, "method 'gotoFeedbackScreen'");
    target.btnGotit = Utils.castView(view, R.id.btnGotit, "field 'btnGotit'", AppCompatButton.class);
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeedbackScreen();
      }
    });
    target.tvRideDetails = Utils.findRequiredViewAsType(source, R.id.tvRideDetails, "field 'tvRideDetails'", TextView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    target.imgFlagLogo = Utils.findRequiredViewAsType(source, R.id.imgFlagLogo, "field 'imgFlagLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogRideReceiptForLockers target = this.target;
    // Single-use guard: the first unbind clears target, so a later call throws rather than
    // dereferencing the nulled gotItView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRideTotalTime = null;
    target.tvRideTotalAmount = null;
    target.btnGotit = null;
    target.tvRideDetails = null;
    target.tvPlanTitle = null;
    target.imgFlagLogo = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
