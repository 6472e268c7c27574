/*
 * Binds a BookingCardListActivity to its layout, mixing required and optional lookups. Four
 * clickable views, btnStartRide, txtBack, tvAddCard and tvAddCardIfNotAdd, must be present and get
 * debouncing click listeners. The card list, ride-left and top-bar views are looked up optionally
 * and are left null when the layout lacks them. Both add-card views lead to the same
 * addNewCreditCard method. unbind nulls the thirteen activity fields first and then detaches the
 * four listeners through the views this binding kept.
 */
package com.priratix.booking.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookingCardListActivity_ViewBinding implements Unbinder {
    private BookingCardListActivity target;

    /**
     * One reference per clicked view, set during construction and used only by unbind to remove
     * the listeners.
     */
    private View viewBtnStartRide;
    private View viewTxtBack;
    private View viewTvAddCard;
    private View viewTvAddCardIfNotAdd;

    public BookingCardListActivity_ViewBinding(final BookingCardListActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing btnStartRide fails
        // with a message that covers both uses.
        view = Utils.findRequiredView(source, R.id.btnStartRide, "field 'btnStartRide' and method 'btnRideStart'");
        target.btnStartRide = Utils.castView(view, R.id.btnStartRide, "field 'btnStartRide'", AppCompatButton.class);
        viewBtnStartRide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRideStart();
            }
        });
        // Optional lookup: if rcvCardList is absent the field becomes null instead of throwing, so
        // the activity must check it before use. The same holds for every findOptionalViewAsType
        // field below.
        target.rcvCardList = Utils.findOptionalViewAsType(source, R.id.rcvCardList, "field 'rcvCardList'", RecyclerView.class);
        target.tvNoCards = Utils.findOptionalViewAsType(source, R.id.tvNoCards, "field 'tvNoCards'", TextView.class);
        target.llCards = Utils.findOptionalViewAsType(source, R.id.llCards, "field 'llCards'", LinearLayout.class);
        // Back navigation is required even though several content views are optional, so a layout
        // without txtBack still makes construction throw.
        view = Utils.findRequiredView(source, R.id.txtBack, "field 'txtBack' and method 'onBackClick'");
        target.txtBack = Utils.castView(view, R.id.txtBack, "field 'txtBack'", TextView.class);
        viewTxtBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        // tvAddCard is the first of two views whose clicks end in addNewCreditCard.
        view = Utils.findRequiredView(source, R.id.tvAddCard, "field 'tvAddCard' and method 'addNewCreditCard'");
        target.tvAddCard = Utils.castView(view, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
        viewTvAddCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNewCreditCard();
            }
        });
        target.rlPaymentNotAdd = Utils.findOptionalViewAsType(source, R.id.rlPaymentNotAdd, "field 'rlPaymentNotAdd'", RelativeLayout.class);
        target.chkTakeFreeRide = Utils.findOptionalViewAsType(source, R.id.chkTakeFreeRide, "field 'chkTakeFreeRide'", MaterialCheckBox.class);
        target.tvRideLeft = Utils.findOptionalViewAsType(source, R.id.tvRideLeft, "field 'tvRideLeft'", TextView.class);
        target.llRideLeftBar = Utils.findOptionalViewAsType(source, R.id.llRideLeftBar, "field 'llRideLeftBar'", LinearLayout.class);
        target.rlTopBar = Utils.findOptionalViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
        target.tvCenterTitle = Utils.findOptionalViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        // tvAddCardIfNotAdd is cast to AppCompatButton while tvAddCard is a TextView, yet both
        // clicks reach addNewCreditCard.
        view = Utils.findRequiredView(source, R.id.tvAddCardIfNotAdd, "field 'tvAddCardIfNotAdd' and method 'addNewCreditCard'");
        target.tvAddCardIfNotAdd = Utils.castView(view, R.id.tvAddCardIfNotAdd, "field 'tvAddCardIfNotAdd'", AppCompatButton.class);
        viewTvAddCardIfNotAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNewCreditCard();
            }
        });
    }

    @Override
    public void unbind() {
        BookingCardListActivity target = this.target;
        // Throws on a second call, since the first call nulls this.target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnStartRide = null;
        target.rcvCardList = null;
        target.tvNoCards = null;
        target.llCards = null;
        target.txtBack = null;
        target.tvAddCard = null;
        target.rlPaymentNotAdd = null;
        target.chkTakeFreeRide = null;
        target.tvRideLeft = null;
        target.llRideLeftBar = null;
        target.rlTopBar = null;
        target.tvCenterTitle = null;
        target.tvAddCardIfNotAdd = null;

        // Detach after clearing the fields. At this point only the stored views still point at the
        // clicked views, and each listener still holds the activity through the constructor's
        // captured target.
        viewBtnStartRide.setOnClickListener(null);
        viewBtnStartRide = null;
        viewTxtBack.setOnClickListener(null);
        viewTxtBack = null;
        viewTvAddCard.setOnClickListener(null);
        viewTvAddCard = null;
        viewTvAddCardIfNotAdd.setOnClickListener(null);
        viewTvAddCardIfNotAdd = null;
    }
}
