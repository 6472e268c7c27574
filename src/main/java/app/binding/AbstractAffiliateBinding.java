/*
 * Holds fixed references to the views of one screen so callers can reach them without looking them
 * up. A concrete subclass finds each view and passes it to the protected constructor. That
 * constructor first sets up ViewDataBinding with the binding component, root and observed-field
 * count, then stores every view in a final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAffiliateBinding extends ViewDataBinding
{

    @NonNull
    public final android.widget.ImageView imageFilter;
    @NonNull
    public final android.widget.LinearLayout llAffilatedInfo;
    @NonNull
    public final android.widget.LinearLayout llBack;
    @NonNull
    public final android.widget.RelativeLayout relFragBookNow;
    @NonNull
    public final android.widget.RelativeLayout rlTopBar;
    @NonNull
    public final android.widget.TextView tvAffilatedHourlyRate;
    @NonNull
    public final android.widget.TextView tvAffilatedHourlyRateText;
    @NonNull
    public final android.widget.TextView tvAffilatedLocationName;
    @NonNull
    public final android.widget.TextView tvExpirationDate;
    @NonNull
    public final android.widget.TextView tvPartnerName;
    @NonNull
    public final android.view.View viewDivider;

    /**
     * Arguments are matched by position only, so a subclass must pass views in exactly this order.
     * Same-typed views, such as the five TextViews or two RelativeLayouts, can be swapped without
     * any error.
     */
    protected AbstractAffiliateBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView imageFilter, android.widget.LinearLayout llAffilatedInfo, android.widget.LinearLayout llBack, android.widget.RelativeLayout relFragBookNow, android.widget.RelativeLayout rlTopBar, android.widget.TextView tvAffilatedHourlyRate, android.widget.TextView tvAffilatedHourlyRateText, android.widget.TextView tvAffilatedLocationName, android.widget.TextView tvExpirationDate, android.widget.TextView tvPartnerName, android.view.View viewDivider)
    {
        // This must come first: ViewDataBinding keeps the root and sizes its field observers from
        // localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.imageFilter = imageFilter;
        this.llAffilatedInfo = llAffilatedInfo;
        this.llBack = llBack;
        this.relFragBookNow = relFragBookNow;
        this.rlTopBar = rlTopBar;
        this.tvAffilatedHourlyRate = tvAffilatedHourlyRate;
        this.tvAffilatedHourlyRateText = tvAffilatedHourlyRateText;
        this.tvAffilatedLocationName = tvAffilatedLocationName;
        this.tvExpirationDate = tvExpirationDate;
        this.tvPartnerName = tvPartnerName;
        this.viewDivider = viewDivider;
    }
}
