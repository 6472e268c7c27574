/*
 * Attaches the rate-the-app dialog to its layout. Four views become fields on the dialog, and four
 * views get debounced tap listeners that call three dialog methods. Each clickable view is also
 * held in a private field so unbind can detach its listener. Unbind nulls the dialog fields, then
 * detaches every listener, and throws if it runs a second time.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binds the rating dialog's checkbox, texts and buttons and wires four tap handlers.
 * imgClosePlayStore has no field on the dialog, only a listener, so closeView is the one reference
 * used to detach it.
 */
public final class DialogRateOnPlayStore_ViewBinding implements Unbinder {
  private DialogRateOnPlayStore target;

  private View improvementView;

  private View reportIssueView;

  private View submitView;

  private View closeView;

  public DialogRateOnPlayStore_ViewBinding(final DialogRateOnPlayStore target, View source) {
    this.target = target;

    View view;
    target.chkTermsCondition = Utils.findRequiredViewAsType(source, R.id.chkTermsCondition, "field 'chkTermsCondition'", MaterialCheckBox.class);
    // tvImprovement and redirectToReportIssue both call onRedirectToReportIssue, so either view
    // leads to the same dialog method; they still need separate listeners and separate private
    // references.
    view = Utils.findRequiredView(source, R.id.tvImprovement, "method 'onRedirectToReportIssue'");
    target.tvImprovement = Utils.castView(view, R.id.tvImprovement, "field 'tvImprovement'", TextView.class);
    improvementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedirectToReportIssue();
      }
    });
    // Only the listener is bound here; a missing redirectToReportIssue id still fails binding
    // through findRequiredView.
    view = Utils.findRequiredView(source, R.id.redirectToReportIssue, "method 'onRedirectToReportIssue'");
    reportIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedirectToReportIssue();
      }
    });
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    // The description string appears in the IllegalStateException message when btnSubmit is
    // missing, naming submitFeedback as the binding that needed it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submitFeedback'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClosePlayStore, "method 'closeFeedback'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    DialogRateOnPlayStore target = this.target;
    // Throwing here keeps a second unbind from calling setOnClickListener on private view fields
    // that are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chkTermsCondition = null;
    target.tvImprovement = null;
    target.tvPlanTitle = null;
    target.btnSubmit = null;

    improvementView.setOnClickListener(null);
    improvementView = null;
    reportIssueView.setOnClickListener(null);
    reportIssueView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
