/*
 * Connects a DialogHelpStep to views found under a given root view, filling four view fields and
 * sending clicks on the OK button to its closeDialog method. A later unbind call clears those
 * fields and the listener, and it can run only once per binding.
 */
package com.priratix.invitenearn.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogHelpStep_ViewBinding implements Unbinder {
  private DialogHelpStep target;

  private View viewCloseDialog;

  public DialogHelpStep_ViewBinding(final DialogHelpStep target, View source) {
    this.target = target;

    View view;
    // Each lookup fails here if the id is absent or the view has another type, and the quoted text
    // names the field in that error. This field gets the view whose id is tvT6.
    target.tvTrouble = Utils.findRequiredViewAsType(source, R.id.tvT6, "field 'tvTrouble'", TextView.class);
    target.tvReportedIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvReportedIssueTitle, "field 'tvReportedIssueTitle'", TextView.class);
    target.imgDivider1 = Utils.findRequiredViewAsType(source, R.id.imgDivider1, "field 'imgDivider1'", ImageView.class);
    target.tvWelcomeHtml = Utils.findRequiredViewAsType(source, R.id.tvWelcomeHtml, "field 'tvWelcomeHtml'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnOkGotIt, "method 'closeDialog'");
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    DialogHelpStep target = this.target;
    // Nulling target before the clearing steps makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrouble = null;
    target.tvReportedIssueTitle = null;
    target.imgDivider1 = null;
    target.tvWelcomeHtml = null;

    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
