/*
 * Attaches the rental-charge dialog to its inflated layout. The constructor resolves eighteen view
 * fields on the dialog, covering price, duration and promotional values, a promo code row, a
 * KayakaBar group and the submit button. It gives six views debounced listeners that call five
 * dialog methods. The six clickable views are kept privately so unbind can detach them after
 * nulling the dialog fields. Any missing id or wrong view type stops binding with an
 * IllegalStateException from Utils, and unbind throws if the binding was already cleared.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogRentalCharge_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null marks the binding as already
     * undone.
     */
    private DialogRentalCharge target;

    /**
     * Each private View below holds a view that got a listener, so unbind can remove it even where
     * the dialog has no field for that view.
     */
    private View buyMembershipView;

    private View promoCodeView;

    private View confirmView;

    private View closeView;

    private View cancelView;

    private View acceptTermsView;

    public DialogRentalCharge_ViewBinding(final DialogRentalCharge target, View source) {
        this.target = target;

        View view;
        // The seven value and promotion views are bound as plain fields with no listener;
        // findRequiredViewAsType finds and type-checks each one in a single call.
        target.tvPricePerHourValue = Utils.findRequiredViewAsType(source, R.id.tvPricePerHourValue, "field 'tvPricePerHourValue'", TextView.class);
        target.tvRetnalFeeValue = Utils.findRequiredViewAsType(source, R.id.tvRetnalFeeValue, "field 'tvRetnalFeeValue'", TextView.class);
        target.tvDurationForRentalFeeValue = Utils.findRequiredViewAsType(source, R.id.tvDurationForRentalFeeValue, "field 'tvDurationForRentalFeeValue'", TextView.class);
        target.tvPromotionalValue = Utils.findRequiredViewAsType(source, R.id.tvPromotionalValue, "field 'tvPromotionalValue'", TextView.class);
        target.tvPromotionalHoursValue = Utils.findRequiredViewAsType(source, R.id.tvPromotionalHoursValue, "field 'tvPromotionalHoursValue'", TextView.class);
        target.llPromotionTextMin = Utils.findRequiredViewAsType(source, R.id.llPromotionTextMin, "field 'llPromotionTextMin'", LinearLayout.class);
        target.llPromotionText = Utils.findRequiredViewAsType(source, R.id.llPromotionText, "field 'llPromotionText'", LinearLayout.class);
        // For a view that is both a field and a click target, findRequiredView and castView are
        // split so the same View instance feeds the field, the private reference and the listener.
        view = Utils.findRequiredView(source, R.id.tvBuyMembership, "method 'onBuyMembershipEvent'");
        target.tvBuyMembership = Utils.castView(view, R.id.tvBuyMembership, "field 'tvBuyMembership'", TextView.class);
        buyMembershipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyMembershipEvent();
            }
        });
        target.imgPrmocode = Utils.findRequiredViewAsType(source, R.id.imgPrmocode, "field 'imgPrmocode'", ImageView.class);
        // rlPromoCode is cast to RelativeLayout and is also clickable, so tapping the row calls
        // onPromocodeApply.
        view = Utils.findRequiredView(source, R.id.rlPromoCode, "method 'onPromocodeApply'");
        target.rlPromoCode = Utils.castView(view, R.id.rlPromoCode, "field 'rlPromoCode'", RelativeLayout.class);
        promoCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPromocodeApply();
            }
        });
        target.tvRideLeftPromo = Utils.findRequiredViewAsType(source, R.id.tvRideLeftPromo, "field 'tvRideLeftPromo'", TextView.class);
        target.tvOfferText = Utils.findRequiredViewAsType(source, R.id.tvOfferText, "field 'tvOfferText'", TextView.class);
        target.llPromoBar = Utils.findRequiredViewAsType(source, R.id.llPromoBar, "field 'llPromoBar'", LinearLayout.class);
        target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onConfirmBookingEvent'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmBookingEvent();
            }
        });
        target.llKayakaBar = Utils.findRequiredViewAsType(source, R.id.llKayakaBar, "field 'llKayakaBar'", LinearLayout.class);
        target.tvKayakaBar = Utils.findRequiredViewAsType(source, R.id.tvKayakaBar, "field 'tvKayakaBar'", TextView.class);
        target.imgKayakaBar = Utils.findRequiredViewAsType(source, R.id.imgKayakaBar, "field 'imgKayakaBar'", ImageView.class);
        // imgClosePlayStore and tvCancel both route to closeFeedback. The debounce gate shared by
        // all DebouncingOnClickListener instances drops a second tap on either view until the main
        // thread re-enables it.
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
        // rlKayakaBar carries the onAcceptWaterTerms tap, separate from the llKayakaBar,
        // tvKayakaBar and imgKayakaBar fields bound above.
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
        DialogRentalCharge target = this.target;
        // Clearing target before anything else makes a repeated unbind fail here instead of with a
        // NullPointerException on the nulled private views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all eighteen fields lets the dialog outlive its view tree without holding those
        // views.
        target.tvPricePerHourValue = null;
        target.tvRetnalFeeValue = null;
        target.tvDurationForRentalFeeValue = null;
        target.tvPromotionalValue = null;
        target.tvPromotionalHoursValue = null;
        target.llPromotionTextMin = null;
        target.llPromotionText = null;
        target.tvBuyMembership = null;
        target.imgPrmocode = null;
        target.rlPromoCode = null;
        target.tvRideLeftPromo = null;
        target.tvOfferText = null;
        target.llPromoBar = null;
        target.tvPlanTitle = null;
        target.btnSubmit = null;
        target.llKayakaBar = null;
        target.tvKayakaBar = null;
        target.imgKayakaBar = null;

        // Each listener captured target, so removing it stops the view from keeping the dialog
        // reachable through that listener.
        buyMembershipView.setOnClickListener(null);
        buyMembershipView = null;
        promoCodeView.setOnClickListener(null);
        promoCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        acceptTermsView.setOnClickListener(null);
        acceptTermsView = null;
    }
}
