/*
 * Binds DialogSecondayAccountAlert's error text, plan title, and yes and no texts to its layout.
 * tvNo calls closeFeedback and tvYes calls onDoneUpdate through debounced listeners. noView and
 * yesView keep the two tappable views so unbind can remove their listeners after nulling the four
 * dialog fields; a second unbind throws.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogSecondayAccountAlert_ViewBinding implements Unbinder {
  private DialogSecondayAccountAlert target;

  private View noView;

  private View yesView;

  public DialogSecondayAccountAlert_ViewBinding(final DialogSecondayAccountAlert target,
      View source) {
    this.target = target;

    View view;
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    // The debounce gate is shared across all DebouncingOnClickListener instances, so tapping tvNo
    // and then tvYes before the main thread re-enables clicks runs only closeFeedback.
    view = Utils.findRequiredView(source, R.id.tvNo, "method 'closeFeedback'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYes, "method 'onDoneUpdate'");
    target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneUpdate();
      }
    });
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogSecondayAccountAlert target = this.target;
    // A null target means the binding was cleared already; throwing stops a second pass from
    // calling methods on the nulled noView and yesView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorMessage = null;
    target.tvNo = null;
    target.tvYes = null;
    target.tvPlanTitle = null;

    noView.setOnClickListener(null);
    noView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
