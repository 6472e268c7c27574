/*
 * Binds the report-issue dialog's views to fields of ReportAllIssueDialogActivity and routes taps
 * on the close icon to its closeDialog method. The constructor looks up every view in the given
 * source view and assigns it to the target. unbind reverses this by nulling each field and
 * detaching the click listener, and it may be called only once per binding.
 */
package com.priratix.reportissue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class ReportAllIssueDialogActivity_ViewBinding implements Unbinder {
  private ReportAllIssueDialogActivity target;

  /**
   * Kept only so unbind can remove the click listener from the close icon.
   */
  private View viewCloseDialog;

  public ReportAllIssueDialogActivity_ViewBinding(final ReportAllIssueDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.btnSubmitIssue = Utils.findRequiredViewAsType(source, R.id.btnSubmitIssue, "field 'btnSubmitIssue'", AppCompatButton.class);
    target.relativetop = Utils.findRequiredViewAsType(source, R.id.relativetop, "field 'relativetop'", RelativeLayout.class);
    target.relativetop2 = Utils.findRequiredViewAsType(source, R.id.relativetop2, "field 'relativetop2'", RelativeLayout.class);
    target.relativetop3 = Utils.findRequiredViewAsType(source, R.id.relativetop3, "field 'relativetop3'", RelativeLayout.class);
    target.spinnerOrderId = Utils.findRequiredViewAsType(source, R.id.spinnerOrderId, "field 'spinnerOrderId'", Spinner.class);
    target.llWhichBooking = Utils.findRequiredViewAsType(source, R.id.llWhichBooking, "field 'llWhichBooking'", LinearLayout.class);
    target.nstScroll = Utils.findRequiredViewAsType(source, R.id.nstScroll, "field 'nstScroll'", NestedScrollView.class);
    target.tvReportedIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvReportedIssueTitle, "field 'tvReportedIssueTitle'", TextView.class);
    target.imgDivider1 = Utils.findRequiredViewAsType(source, R.id.imgDivider1, "field 'imgDivider1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgCloseDialog, "method 'closeDialog'");
    viewCloseDialog = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap closes the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAllIssueDialogActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmitIssue = null;
    target.relativetop = null;
    target.relativetop2 = null;
    target.relativetop3 = null;
    target.spinnerOrderId = null;
    target.llWhichBooking = null;
    target.nstScroll = null;
    target.tvReportedIssueTitle = null;
    target.imgDivider1 = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the cleared
    // activity can be collected.
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
