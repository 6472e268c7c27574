/*
 * Connects a BuyNowSelectCardToBuyActivity to the views of its inflated layout with ButterKnife.
 * The constructor looks up each view in source by id, stores it in the activity's fields, and
 * attaches click handlers that call back into the activity. unbind later undoes all of this. The
 * constructor must finish before the activity uses its view fields, and unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.priratix.membership.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyNowSelectCardToBuyActivity_ViewBinding implements Unbinder {
  private BuyNowSelectCardToBuyActivity target;

  /**
   * Each of these four fields keeps a clickable view whose listener the constructor set, so unbind
   * can still detach it after the activity's own field has been nulled.
   */
  private View viewBtnStartRide;

  private View viewTxtBack;

  private View viewTvAddCardIfNotAdd;

  private View viewTvAddCard;

  public BuyNowSelectCardToBuyActivity_ViewBinding(final BuyNowSelectCardToBuyActivity target,
      View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the layout has no view with this id, ButterKnife throws
    // IllegalStateException naming the field and method from the description string, so the
    // failure happens at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btnStartRide, "field 'btnStartRide' and method 'btnRideStart'");
    target.btnStartRide = Utils.castView(view, R.id.btnStartRide, "field 'btnStartRide'", AppCompatButton.class);
    viewBtnStartRide = view;
    // The anonymous listener captures the constructor's target parameter, not this.target, so only
    // removing the listener in unbind stops clicks from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRideStart();
      }
    });
    // Optional lookups leave the activity field null when the layout lacks the id, so activity
    // code must null-check rcvCardList, tvNoCards, llCards, rlPaymentNotAdd, rlTopBar and
    // tvCenterTitle.
    target.rcvCardList = Utils.findOptionalViewAsType(source, R.id.rcvCardList, "field 'rcvCardList'", RecyclerView.class);
    target.tvNoCards = Utils.findOptionalViewAsType(source, R.id.tvNoCards, "field 'tvNoCards'", TextView.class);
    target.llCards = Utils.findOptionalViewAsType(source, R.id.llCards, "field 'llCards'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtBack, "field 'txtBack' and method 'onBackClick'");
    target.txtBack = Utils.castView(view, R.id.txtBack, "field 'txtBack'", TextView.class);
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.rlPaymentNotAdd = Utils.findOptionalViewAsType(source, R.id.rlPaymentNotAdd, "field 'rlPaymentNotAdd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddCardIfNotAdd, "field 'tvAddCardIfNotAdd' and method 'addNewCreditCardIfNotAdd'");
    target.tvAddCardIfNotAdd = Utils.castView(view, R.id.tvAddCardIfNotAdd, "field 'tvAddCardIfNotAdd'", AppCompatButton.class);
    viewTvAddCardIfNotAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewCreditCardIfNotAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCard, "field 'tvAddCard' and method 'addNewCreditCard'");
    target.tvAddCard = Utils.castView(view, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
    viewTvAddCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewCreditCard();
      }
    });
    target.rlTopBar = Utils.findOptionalViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.tvCenterTitle = Utils.findOptionalViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyNowSelectCardToBuyActivity target = this.target;
    // this.target is cleared before any other work, so a repeated unbind fails fast here instead
    // of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartRide = null;
    target.rcvCardList = null;
    target.tvNoCards = null;
    target.llCards = null;
    target.txtBack = null;
    target.rlPaymentNotAdd = null;
    target.tvAddCardIfNotAdd = null;
    target.tvAddCard = null;
    target.rlTopBar = null;
    target.tvCenterTitle = null;

    // The listeners are removed through this class's own view references, which stay valid even
    // though the matching activity fields were just set to null.
    viewBtnStartRide.setOnClickListener(null);
    viewBtnStartRide = null;
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
    viewTvAddCardIfNotAdd.setOnClickListener(null);
    viewTvAddCardIfNotAdd = null;
    viewTvAddCard.setOnClickListener(null);
    viewTvAddCard = null;
  }
}
