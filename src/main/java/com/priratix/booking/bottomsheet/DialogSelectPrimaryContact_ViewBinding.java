/*
 * Connects the primary-contact dialog to its layout through ButterKnife. The constructor looks up
 * each required view in source and stores it in the dialog's fields. It also attaches debounced
 * click handlers that call onDoneUpdate and closeFeedback. Both clickable views are kept here so
 * unbind can detach their listeners later. unbind may run only once.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogSelectPrimaryContact_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign that it already ran.
   */
  private DialogSelectPrimaryContact target;

  private View viewTvDone;

  private View viewImgClosePlayStore;

  public DialogSelectPrimaryContact_ViewBinding(final DialogSelectPrimaryContact target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type, so a layout missing any of these views fails at bind time, not on first use.
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    target.chkPrimaryEmailID = Utils.findRequiredViewAsType(source, R.id.chkPrimaryEmailID, "field 'chkPrimaryEmailID'", MaterialCheckBox.class);
    target.chkPrimaryMobileNo = Utils.findRequiredViewAsType(source, R.id.chkPrimaryMobileNo, "field 'chkPrimaryMobileNo'", MaterialCheckBox.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    // tvDone is both a field and a click target, so the view is fetched once, cast for the field,
    // and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onDoneUpdate'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneUpdate();
      }
    });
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
    DialogSelectPrimaryContact target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a repeated call hits the check above
    // and throws.
    this.target = null;

    target.tvErrorMessage = null;
    target.chkPrimaryEmailID = null;
    target.chkPrimaryMobileNo = null;
    target.tvPlanTitle = null;
    target.tvDone = null;

    // Removing the listeners detaches the anonymous handlers, which hold the dialog, from the
    // views.
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewImgClosePlayStore.setOnClickListener(null);
    viewImgClosePlayStore = null;
  }
}
