/*
 * Wires a Covid19InstructionActivity to its inflated layout. The constructor finds each required
 * view under source, stores it in the activity's fields and routes clicks on txtBack to
 * onBackClickPress. unbind reverses both steps and may be called only once.
 */
package com.priratix.authentication.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Covid19InstructionActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means the binding has
     * already been released.
     */
    private Covid19InstructionActivity target;

    /**
     * Kept apart from target.txtBack so unbind can still reach the view and remove its listener
     * after the activity field is nulled.
     */
    private View viewTxtBack;

    public Covid19InstructionActivity_ViewBinding(final Covid19InstructionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txtBack, "method 'onBackClickPress'");
        target.txtBack = Utils.castView(view, R.id.txtBack, "field 'txtBack'", TextView.class);
        viewTxtBack = view;
        // The listener captures the constructor's target, not this field, so it keeps calling the
        // activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClickPress();
            }
        });
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
        target.prlBar = Utils.findRequiredViewAsType(source, R.id.prlBar, "field 'prlBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        Covid19InstructionActivity target = this.target;
        // A second unbind finds the field already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBack = null;
        target.tvCenterTitle = null;
        target.prlBar = null;
        target.webView = null;

        viewTxtBack.setOnClickListener(null);
        viewTxtBack = null;
    }
}
