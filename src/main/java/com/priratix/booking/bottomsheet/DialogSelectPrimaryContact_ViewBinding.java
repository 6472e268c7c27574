package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import e2.b_2;
import e2.c_2;

/**
 * Binds the dialog's view fields and its two click handlers. Each instance serves one bind, and
 * unbind may run only once.
 */
public final class DialogSelectPrimaryContact_ViewBinding implements Unbinder {
  private DialogSelectPrimaryContact target;

  private View viewTvDone;

  private View viewImgClosePlayStore;

  public DialogSelectPrimaryContact_ViewBinding(final DialogSelectPrimaryContact target,
      View source) {
    this.target = target;

    View view;
    target.tvErrorMessage = c_2.b(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    target.chkPrimaryEmailID = c_2.b(source, R.id.chkPrimaryEmailID, "field 'chkPrimaryEmailID'", MaterialCheckBox.class);
    target.chkPrimaryMobileNo = c_2.b(source, R.id.chkPrimaryMobileNo, "field 'chkPrimaryMobileNo'", MaterialCheckBox.class);
    target.tvPlanTitle = c_2.b(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    view = c_2.c(source, R.id.tvDone, "method 'onDoneUpdate'");
    target.tvDone = c_2.a(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    // Kept so unbind can detach the listener, whose anonymous class holds the target.
    viewTvDone = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onDoneUpdate();
      }
    });
    view = c_2.c(source, R.id.imgClosePlayStore, "method 'closeFeedback'");
    // This view only gets a click handler; no dialog field receives it.
    viewImgClosePlayStore = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.closeFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    DialogSelectPrimaryContact target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorMessage = null;
    target.chkPrimaryEmailID = null;
    target.chkPrimaryMobileNo = null;
    target.tvPlanTitle = null;
    target.tvDone = null;

    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewImgClosePlayStore.setOnClickListener(null);
    viewImgClosePlayStore = null;
  }
}
