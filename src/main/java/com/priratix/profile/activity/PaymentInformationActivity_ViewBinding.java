/*
 * Connects PaymentInformationActivity's annotated view fields and click methods to views under a
 * given root, and undoes this in unbind. The constructor finds each view by id and casts it to the
 * field's type, passing a description of the field for error messages. The five clickable views
 * get DebouncingOnClickListener wrappers that call the matching activity method, and those views
 * are kept in fields so unbind can later remove the listeners.
 */
package com.priratix.profile.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Each instance serves one activity; unbind can succeed only once.
 */
public class PaymentInformationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null to spot a second call.
     */
    private PaymentInformationActivity target;
    /**
     * These hold the clickable views whose listeners unbind must remove.
     */
    private View txtBackView;
    private View btnStartRideView;
    private View tvAddCardView;
    private View tvAddCardIfNotAddView;
    private View tvSkipView;

    /**
     * Every lookup is required, so the layout must contain all nine ids with types matching the
     * fields.
     */
    public PaymentInformationActivity_ViewBinding(final PaymentInformationActivity target, View view) {
        this.target = target;
        target.rcvCardList = Utils.findRequiredViewAsType(view, R.id.rcvCardList, "field 'rcvCardList'", RecyclerView.class);
        View view1 = Utils.findRequiredView(view, R.id.txtBack, "field 'txtBack' and method 'onBackClick'");
        target.txtBack = Utils.castView(view1, R.id.txtBack, "field 'txtBack'", TextView.class);
        this.txtBackView = view1;
        // The debouncing wrapper ignores repeated rapid taps, so a quick double tap calls
        // onBackClick once.
        txtBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.btnStartRide, "field 'btnStartRide' and method 'btnRideStart'");
        target.btnStartRide = Utils.castView(view2, R.id.btnStartRide, "field 'btnStartRide'", AppCompatButton.class);
        this.btnStartRideView = view2;
        this.btnStartRideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRideStart();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tvAddCard, "field 'tvAddCard' and method 'addNewCreditCard'");
        target.tvAddCard = Utils.castView(view3, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
        this.tvAddCardView = view3;
        this.tvAddCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNewCreditCard();
            }
        });
        target.tvCenterTitle = Utils.findRequiredViewAsType(view, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.rlPaymentNotAdd = Utils.findRequiredViewAsType(view, R.id.rlPaymentNotAdd, "field 'rlPaymentNotAdd'", RelativeLayout.class);
        View view4 = Utils.findRequiredView(view, R.id.tvAddCardIfNotAdd, "field 'tvAddCardIfNotAdd' and method 'addNewCreditCardIfNotAdd'");
        target.tvAddCardIfNotAdd = Utils.castView(view4, R.id.tvAddCardIfNotAdd, "field 'tvAddCardIfNotAdd'", AppCompatButton.class);
        this.tvAddCardIfNotAddView = view4;
        this.tvAddCardIfNotAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNewCreditCardIfNotAdd();
            }
        });
        // Field tvSkip is bound to id tvSkipPayment; the field and id names differ.
        View view5 = Utils.findRequiredView(view, R.id.tvSkipPayment, "field 'tvSkip' and method 'onSkipPayment'");
        target.tvSkip = Utils.castView(view5, R.id.tvSkipPayment, "field 'tvSkip'", TextView.class);
        this.tvSkipView = view5;
        this.tvSkipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipPayment();
            }
        });
        target.rlTopBar = Utils.findRequiredViewAsType(view, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    }

    /**
     * The target is cleared first, so a second call throws instead of acting twice; the activity's
     * view fields are nulled and the listeners removed so no view keeps a reference back to it.
     */
    @Override
    public void unbind() {
        PaymentInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvCardList = null;
        target.txtBack = null;
        target.btnStartRide = null;
        target.tvAddCard = null;
        target.tvCenterTitle = null;
        target.rlPaymentNotAdd = null;
        target.tvAddCardIfNotAdd = null;
        target.tvSkip = null;
        target.rlTopBar = null;

        txtBackView.setOnClickListener(null);
        txtBackView = null;
        btnStartRideView.setOnClickListener(null);
        btnStartRideView = null;
        tvAddCardView.setOnClickListener(null);
        tvAddCardView = null;
        tvAddCardIfNotAddView.setOnClickListener(null);
        tvAddCardIfNotAddView = null;
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
    }
}
