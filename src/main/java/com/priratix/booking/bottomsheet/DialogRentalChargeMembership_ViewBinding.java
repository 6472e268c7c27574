/*
 * Wires the membership rental-charge dialog to its layout. The constructor fills nine view fields
 * on the dialog: four offer texts, three named KayakaBar, and the submit and buy-membership texts.
 * It also attaches debounced listeners to five views that call four dialog methods. Private
 * references to those five views survive until unbind, which nulls the dialog fields, removes the
 * listeners and marks the binding as spent so a repeat call throws.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogRentalChargeMembership_ViewBinding implements Unbinder {
  private DialogRentalChargeMembership target;

  private View confirmView;

  private View buyMembershipView;

  private View closeView;

  private View cancelView;

  private View acceptTermsView;

  public DialogRentalChargeMembership_ViewBinding(final DialogRentalChargeMembership target,
      View source) {
    this.target = target;

    View view;
    target.tvOfferApplied = Utils.findRequiredViewAsType(source, R.id.tvOfferApplied, "field 'tvOfferApplied'", TextView.class);
    target.tvofferName = Utils.findRequiredViewAsType(source, R.id.tvofferName, "field 'tvofferName'", TextView.class);
    target.tvOfferTime = Utils.findRequiredViewAsType(source, R.id.tvOfferTime, "field 'tvOfferTime'", TextView.class);
    target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tvOfferPrice, "field 'tvOfferPrice'", TextView.class);
    // btnSubmit is cast to TextView, so the layout may use any TextView subclass there; castView
    // throws IllegalStateException if the view is of another type.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onConfirmBookingEvent'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBookingEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyMembership, "method 'onBuyMembershipEvent'");
    target.tvBuyMembership = Utils.castView(view, R.id.tvBuyMembership, "field 'tvBuyMembership'", TextView.class);
    buyMembershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyMembershipEvent();
      }
    });
    target.llKayakaBar = Utils.findRequiredViewAsType(source, R.id.llKayakaBar, "field 'llKayakaBar'", LinearLayout.class);
    target.imgKayakaBar = Utils.findRequiredViewAsType(source, R.id.imgKayakaBar, "field 'imgKayakaBar'", ImageView.class);
    target.tvKayakaBar = Utils.findRequiredViewAsType(source, R.id.tvKayakaBar, "field 'tvKayakaBar'", TextView.class);
    // imgClosePlayStore and tvCancel both call closeFeedback. Neither is stored on the dialog, so
    // closeView and cancelView are the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.imgClosePlayStore, "method 'closeFeedback'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'closeFeedback'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFeedback();
      }
    });
    // rlKayakaBar receives the tap for onAcceptWaterTerms, while llKayakaBar, imgKayakaBar and
    // tvKayakaBar above are only bound as fields.
    view = Utils.findRequiredView(source, R.id.rlKayakaBar, "method 'onAcceptWaterTerms'");
    acceptTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptWaterTerms();
      }
    });
  }

  @Override
  public void unbind() {
    DialogRentalChargeMembership target = this.target;
    // The null check makes unbind single-use: the first call clears target, and a second call
    // throws before touching view fields that are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfferApplied = null;
    target.tvofferName = null;
    target.tvOfferTime = null;
    target.tvOfferPrice = null;
    target.btnSubmit = null;
    target.tvBuyMembership = null;
    target.llKayakaBar = null;
    target.imgKayakaBar = null;
    target.tvKayakaBar = null;

    // Listeners are cleared after the dialog fields; each removed listener had captured the
    // dialog, so the views no longer reference it through them.
    confirmView.setOnClickListener(null);
    confirmView = null;
    buyMembershipView.setOnClickListener(null);
    buyMembershipView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    acceptTermsView.setOnClickListener(null);
    acceptTermsView = null;
  }
}
