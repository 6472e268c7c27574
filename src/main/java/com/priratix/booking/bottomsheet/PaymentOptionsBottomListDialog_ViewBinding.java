/*
 * Binding for the payment dialog, found and run by ButterKnife.bind in its onCreate.
 * llChooseOther, btnNext and llPromoBar are required: each is looked up, stored and given a
 * debounced click that calls chooseAnotherCard, nextToStartRide or onPromoCodeClick. The other
 * nine fields are optional and stay null when the layout lacks them. unbind clears all twelve
 * fields and detaches the three listeners, and a second call throws IllegalStateException.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentOptionsBottomListDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs.
   */
  private PaymentOptionsBottomListDialog target;

  private View viewLlChooseOther;

  private View viewBtnNext;

  private View viewLlPromoBar;

  public PaymentOptionsBottomListDialog_ViewBinding(final PaymentOptionsBottomListDialog target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.llChooseOther, "field 'llChooseOther' and method 'chooseAnotherCard'");
    target.llChooseOther = Utils.castView(view, R.id.llChooseOther, "field 'llChooseOther'", LinearLayout.class);
    viewLlChooseOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAnotherCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'nextToStartRide'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextToStartRide();
      }
    });
    // findOptionalViewAsType returns null instead of throwing when the id is absent, and the
    // dialog's setupViews and loadCards then use these fields directly. Note that rcvCardList is
    // bound from the id rcvCreditCardList.
    target.rcvCardList = Utils.findOptionalViewAsType(source, R.id.rcvCreditCardList, "field 'rcvCardList'", RecyclerView.class);
    target.tvRideLeft = Utils.findOptionalViewAsType(source, R.id.tvRideLeft, "field 'tvRideLeft'", TextView.class);
    target.llRideLeftBar = Utils.findOptionalViewAsType(source, R.id.llRideLeftBar, "field 'llRideLeftBar'", LinearLayout.class);
    target.llSelectPaymentOption = Utils.findOptionalViewAsType(source, R.id.llSelectPaymentOption, "field 'llSelectPaymentOption'", LinearLayout.class);
    target.chkTakeFreeRidePromo = Utils.findOptionalViewAsType(source, R.id.chkTakeFreeRidePromo, "field 'chkTakeFreeRidePromo'", MaterialCheckBox.class);
    target.chkTakeFreeRide = Utils.findOptionalViewAsType(source, R.id.chkTakeFreeRide, "field 'chkTakeFreeRide'", MaterialCheckBox.class);
    // llPromoBar is bound after the optional fields, so they are already set if this lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.llPromoBar, "field 'llPromoBar' and method 'onPromoCodeClick'");
    target.llPromoBar = Utils.castView(view, R.id.llPromoBar, "field 'llPromoBar'", LinearLayout.class);
    viewLlPromoBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPromoCodeClick();
      }
    });
    target.imgDivider1 = Utils.findOptionalViewAsType(source, R.id.imgDivider1, "field 'imgDivider1'", ImageView.class);
    target.imgDivider2 = Utils.findOptionalViewAsType(source, R.id.imgDivider2, "field 'imgDivider2'", ImageView.class);
    target.tvChooseOther = Utils.findOptionalViewAsType(source, R.id.tvChooseOther, "field 'tvChooseOther'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentOptionsBottomListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated call hit the check above and throw.
    this.target = null;

    target.llChooseOther = null;
    target.btnNext = null;
    target.rcvCardList = null;
    target.tvRideLeft = null;
    target.llRideLeftBar = null;
    target.llSelectPaymentOption = null;
    target.chkTakeFreeRidePromo = null;
    target.chkTakeFreeRide = null;
    target.llPromoBar = null;
    target.imgDivider1 = null;
    target.imgDivider2 = null;
    target.tvChooseOther = null;

    // Each stored view drops its debounced handler, which holds the dialog, and the reference is
    // then cleared.
    viewLlChooseOther.setOnClickListener(null);
    viewLlChooseOther = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLlPromoBar.setOnClickListener(null);
    viewLlPromoBar = null;
  }
}
