/*
 * Wires a DialogShareReferralCode to a root view by looking up and casting ten view fields, four
 * of which get click listeners that call the dialog's share, redeem, close and copy methods. The
 * constructor does all of the binding at once. Unbind reverses it: it first drops the target so
 * that a repeat call throws, then nulls every field and detaches each of the four listeners it
 * kept.
 */
package com.priratix.invitenearn.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogShareReferralCode_ViewBinding implements Unbinder {
  private DialogShareReferralCode target;

  /**
   * The clickable views are also kept here as plain View, so unbind can still remove their
   * listeners after the target's typed fields have been nulled.
   */
  private View viewEnterCode;

  private View viewAdRedeem;

  private View viewCloseDialog;

  private View viewRefereal;

  public DialogShareReferralCode_ViewBinding(final DialogShareReferralCode target, View source) {
    this.target = target;

    View view;
    target.tvReferralCode = Utils.findRequiredViewAsType(source, R.id.tvReferralCode, "field 'tvReferralCode'", TextView.class);
    target.tvT6 = Utils.findRequiredViewAsType(source, R.id.tvT6, "field 'tvT6'", TextView.class);
    // The view is looked up once and then cast, so the field and the listener share the same
    // object. The text names the method for the lookup's error and the field for the cast's error.
    view = Utils.findRequiredView(source, R.id.btnEnterCode, "method 'shareMyReferralCode'");
    target.btnEnterCode = Utils.castView(view, R.id.btnEnterCode, "field 'btnEnterCode'", AppCompatButton.class);
    viewEnterCode = view;
    // The anonymous listener captures target, so each click calls the dialog method, and the
    // debouncing base drops repeat clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMyReferralCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdRedeem, "method 'onRedeemOffer'");
    target.btnAdRedeem = Utils.castView(view, R.id.btnAdRedeem, "field 'btnAdRedeem'", AppCompatButton.class);
    viewAdRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRedeemOffer();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCloseDialog, "method 'closeDialog'");
    target.imgCloseDialog = Utils.castView(view, R.id.imgCloseDialog, "field 'imgCloseDialog'", ImageView.class);
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    target.scrBar = Utils.findRequiredViewAsType(source, R.id.scrBar, "field 'scrBar'", ScrollView.class);
    target.llRedeemLayoyt = Utils.findRequiredViewAsType(source, R.id.llRedeemLayoyt, "field 'llRedeemLayoyt'", LinearLayout.class);
    target.tvRedeemText = Utils.findRequiredViewAsType(source, R.id.tvRedeemText, "field 'tvRedeemText'", TextView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRefereal, "method 'clickToCopy'");
    target.llRefereal = Utils.castView(view, R.id.llRefereal, "field 'llRefereal'", LinearLayout.class);
    viewRefereal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToCopy();
      }
    });
  }

  @Override
  public void unbind() {
    DialogShareReferralCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReferralCode = null;
    target.tvT6 = null;
    target.btnEnterCode = null;
    target.btnAdRedeem = null;
    target.imgCloseDialog = null;
    target.scrBar = null;
    target.llRedeemLayoyt = null;
    target.tvRedeemText = null;
    target.tvPlanTitle = null;
    target.llRefereal = null;

    // Clearing each listener stops the views from referencing the captured target, so the dialog
    // can be released even if the views outlive it.
    viewEnterCode.setOnClickListener(null);
    viewEnterCode = null;
    viewAdRedeem.setOnClickListener(null);
    viewAdRedeem = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
    viewRefereal.setOnClickListener(null);
    viewRefereal = null;
  }
}
