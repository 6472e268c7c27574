/*
 * Connects a TermsAndConditionActivity to its layout. Six views are looked up under source and
 * written into the activity's fields, and txtBack's clicks go to onBackClickPress through a
 * debouncing listener. unbind clears every field, then detaches that listener through the view
 * kept in viewTxtBack, because target.txtBack is already null by then. Construction stops with an
 * exception at the first required view that is missing or has another type, leaving the fields
 * assigned before it in place.
 */
package com.priratix.authentication.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.priratix.custome.utils.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TermsAndConditionActivity_ViewBinding implements Unbinder {
    private TermsAndConditionActivity target;

    /**
     * Held apart from target.txtBack so unbind can still reach the view after clearing the
     * activity's fields.
     */
    private View viewTxtBack;

    public TermsAndConditionActivity_ViewBinding(final TermsAndConditionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txtBack, "method 'onBackClickPress'");
        target.txtBack = Utils.castView(view, R.id.txtBack, "field 'txtBack'", TextView.class);
        viewTxtBack = view;
        // The anonymous listener holds the final constructor parameter, so clicks reach the
        // activity even after this.target is nulled, unless unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClickPress();
            }
        });
        target.tvAgreeTermsCondition = Utils.findRequiredViewAsType(source, R.id.tvAgreeTermsCondition, "field 'tvAgreeTermsCondition'", TextView.class);
        target.prlBar = Utils.findRequiredViewAsType(source, R.id.prlBar, "field 'prlBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        // imgFlagLogo must be a CircleImageView; a view of any other class fails the cast with an
        // IllegalStateException naming field 'imgFlagLogo'.
        target.imgFlagLogo = Utils.findRequiredViewAsType(source, R.id.imgFlagLogo, "field 'imgFlagLogo'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        TermsAndConditionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before clearing anything else makes any repeated unbind fail the check
        // above.
        this.target = null;

        target.txtBack = null;
        target.tvAgreeTermsCondition = null;
        target.prlBar = null;
        target.webView = null;
        target.rlTitle = null;
        target.imgFlagLogo = null;

        viewTxtBack.setOnClickListener(null);
        viewTxtBack = null;
    }
}
