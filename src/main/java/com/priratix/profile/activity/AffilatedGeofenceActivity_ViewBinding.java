package com.priratix.profile.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the back control and four read-only text fields of this screen.
 */
public final class AffilatedGeofenceActivity_ViewBinding implements Unbinder {
  private AffilatedGeofenceActivity target;

  private View viewLlBack;

  public AffilatedGeofenceActivity_ViewBinding(final AffilatedGeofenceActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method, but the view is also cast and stored in llBack below.
    view = ViewFinder.findRequiredView(source, R.id.llBack, "method 'onBackEvent'");
    target.llBack = ViewFinder.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackEvent();
      }
    });
    // Display-only fields with no listener; unbind() just nulls them.
    target.tvPartnerName = ViewFinder.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'tvPartnerName'", TextView.class);
    target.tvAffilatedHourlyRate = ViewFinder.findRequiredViewAsType(source, R.id.tvAffilatedHourlyRate, "field 'tvAffilatedHourlyRate'", TextView.class);
    target.tvExpirationDate = ViewFinder.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
    target.tvAffilatedLocationName = ViewFinder.findRequiredViewAsType(source, R.id.tvAffilatedLocationName, "field 'tvAffilatedLocationName'", TextView.class);
  }

  @Override
  public void unbind() {
    AffilatedGeofenceActivity target = this.target;
    // A second call throws, because this.target is cleared before the fields are.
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
