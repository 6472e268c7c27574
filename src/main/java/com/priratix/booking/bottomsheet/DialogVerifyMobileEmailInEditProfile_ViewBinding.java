/*
 * Binds the edit-profile verification dialog's views: two required text fields, the submit text
 * view and the close image. A debounced tap on btnSubmit calls onConfirmBookingEvent, and a tap on
 * imgClosePlayStore calls closeFeedback. The constructor fills the dialog's fields. unbind clears
 * them and detaches both listeners, and a second unbind throws IllegalStateException.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogVerifyMobileEmailInEditProfile_ViewBinding implements Unbinder {
  private DialogVerifyMobileEmailInEditProfile target;

  private View viewBtnSubmit;

  private View viewImgClosePlayStore;

  public DialogVerifyMobileEmailInEditProfile_ViewBinding(final DialogVerifyMobileEmailInEditProfile target,
      View source) {
    this.target = target;

    View view;
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    // This is a required lookup, so a missing btnSubmit id throws here. The description names the
    // method, so the error says why the view was needed.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onConfirmBookingEvent'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmBookingEvent();
      }
    });
    // The close image is not stored on the dialog; only this binding keeps it, for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.imgClosePlayStore, "method 'closeFeedback'");
    viewImgClosePlayStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    DialogVerifyMobileEmailInEditProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.tvErrorMessage = null;
    target.tvPlanTitle = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewImgClosePlayStore.setOnClickListener(null);
    viewImgClosePlayStore = null;
  }
}
