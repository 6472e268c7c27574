/*
 * Binds an AffilatedGeofenceActivity to its layout with ButterKnife. Every lookup is required, so
 * a missing id or a view of the wrong class throws during construction. The back view gets a
 * debounced click handler that calls onBackEvent. unbind nulls the five view fields and removes
 * that handler, and it throws if it runs twice.
 */
package com.priratix.profile.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AffilatedGeofenceActivity_ViewBinding implements Unbinder {
  private AffilatedGeofenceActivity target;

  /**
   * Holds the back view separately so unbind can detach its listener after target.llBack has been
   * nulled.
   */
  private View viewLlBack;

  public AffilatedGeofenceActivity_ViewBinding(final AffilatedGeofenceActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onBackEvent'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackEvent();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, so a view of another class with
    // this id fails just as a missing one does.
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'tvPartnerName'", TextView.class);
    target.tvAffilatedHourlyRate = Utils.findRequiredViewAsType(source, R.id.tvAffilatedHourlyRate, "field 'tvAffilatedHourlyRate'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
    target.tvAffilatedLocationName = Utils.findRequiredViewAsType(source, R.id.tvAffilatedLocationName, "field 'tvAffilatedLocationName'", TextView.class);
  }

  @Override
  public void unbind() {
    AffilatedGeofenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvPartnerName = null;
    target.tvAffilatedHourlyRate = null;
    target.tvExpirationDate = null;
    target.tvAffilatedLocationName = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
