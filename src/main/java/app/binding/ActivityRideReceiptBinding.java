/*
 * Abstract data-binding base for the ride receipt screen. It keeps each view as a public final
 * field, set once in the constructor, so a reference never changes for the life of the binding.
 * The included toolbar is held as its own nested binding rather than as a View. A concrete
 * subclass inflates the layout, finds the views and passes them in. It then implements
 * setViewModel to store the AlertPresenter in viewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.presenter.AlertPresenter;

/**
 * Views of the ride receipt layout (activity_ride_receipt), in the order TripSummaryBindingImpl passes them.
 */
public abstract class ActivityRideReceiptBinding extends ViewDataBinding {
    /**
     * The map image and a divider are the only ImageViews; the map image comes first in the
     * constructor.
     */
    public final ImageView imageMap;
    public final ImageView imgDivider1;
    /**
     * The toolbar is an included layout, so callers reach its views through this nested binding.
     */
    public final ToolbarBinding toolbar;
    /**
     * These thirteen LinearLayouts are containers for parts of the receipt. Changing one
     * container's visibility affects its whole group, not a single TextView.
     */
    public final LinearLayout llAffiliatedUsed;
    public final LinearLayout llCalories;
    public final LinearLayout llDistance;
    public final LinearLayout llFare;
    public final LinearLayout llMembershipUsed;
    public final LinearLayout llOutOfDropzoneUsed;
    public final LinearLayout llPenaltyView;
    public final LinearLayout llPromoCode;
    public final LinearLayout llReferralUsed;
    public final LinearLayout llStatementBar;
    public final LinearLayout llTime;
    public final LinearLayout llTimeInfo;
    public final LinearLayout llTimeInfo2;
    /**
     * Thirty-seven TextViews follow. Most of them come in Title and Value pairs, so a caller that
     * sets a receipt line usually writes both members of a pair.
     */
    public final TextView tvAffiliatedTitle;
    public final TextView tvAffiliatedValue;
    public final TextView tvAssetID;
    public final TextView tvCaloriesTitle;
    public final TextView tvCaloriesValue;
    public final TextView tvCaloriesValue1;
    public final TextView tvDateTitle;
    public final TextView tvDateValue;
    public final TextView tvDistanceValue;
    public final TextView tvEndTimeTitle;
    public final TextView tvEndTimeValue;
    public final TextView tvFareValue;
    public final TextView tvMembershipTitle;
    public final TextView tvMembershipValue;
    public final TextView tvObjectName;
    public final TextView tvOrderTitle;
    public final TextView tvOrderValue;
    public final TextView tvOutOfDropzoneTitle;
    public final TextView tvOutOfDropzoneValue;
    public final TextView tvPromoCodeValue;
    public final TextView tvPromocodeTitle;
    public final TextView tvReferralUsedTitle;
    public final TextView tvReferralUsedValue;
    public final TextView tvStartTimeTitle;
    public final TextView tvStartTimeValue;
    /**
     * This timer value is a separate view from the total-time title and value pairs below it.
     */
    public final TextView tvTimerValue;
    public final TextView tvTotalAmountTitle;
    public final TextView tvTotalAmountValue;
    public final TextView tvTotalCalories;
    public final TextView tvTotalDistance;
    public final TextView tvTotalFare;
    /**
     * These fields are named as spelled here, and any code that uses them must refer to them by
     * these exact names.
     */
    public final TextView tvTotalPaneltyAmountTitle;
    public final TextView tvTotalPaneltyAmountValue;
    public final TextView tvTotalTime;
    public final TextView tvTotalTimeTitle;
    public final TextView tvTotalTimeValue;
    /**
     * This is the last view parameter; it closes the constructor's parameter list.
     */
    public final TextView tvViewRceipt;

    /**
     * The field is null until the subclass stores a presenter through setViewModel. It is
     * protected so that only the binding hierarchy writes it.
     */
    protected AlertPresenter viewModel;

    /**
     * The constructor takes 53 views after the three base arguments, drawn from only four types
     * plus the toolbar binding. Because 37 parameters are TextViews and 13 are LinearLayouts, two
     * neighbours swapped by a caller still compile but fill the wrong fields. Every argument must
     * follow exactly the order of the field list above.
     */
    protected ActivityRideReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageMap,
            ImageView imgDivider1,
            ToolbarBinding toolbar,
            LinearLayout llAffiliatedUsed,
            LinearLayout llCalories,
            LinearLayout llDistance,
            LinearLayout llFare,
            LinearLayout llMembershipUsed,
            LinearLayout llOutOfDropzoneUsed,
            LinearLayout llPenaltyView,
            LinearLayout llPromoCode,
            LinearLayout llReferralUsed,
            LinearLayout llStatementBar,
            LinearLayout llTime,
            LinearLayout llTimeInfo,
            LinearLayout llTimeInfo2,
            TextView tvAffiliatedTitle,
            TextView tvAffiliatedValue,
            TextView tvAssetID,
            TextView tvCaloriesTitle,
            TextView tvCaloriesValue,
            TextView tvCaloriesValue1,
            TextView tvDateTitle,
            TextView tvDateValue,
            TextView tvDistanceValue,
            TextView tvEndTimeTitle,
            TextView tvEndTimeValue,
            TextView tvFareValue,
            TextView tvMembershipTitle,
            TextView tvMembershipValue,
            TextView tvObjectName,
            TextView tvOrderTitle,
            TextView tvOrderValue,
            TextView tvOutOfDropzoneTitle,
            TextView tvOutOfDropzoneValue,
            TextView tvPromoCodeValue,
            TextView tvPromocodeTitle,
            TextView tvReferralUsedTitle,
            TextView tvReferralUsedValue,
            TextView tvStartTimeTitle,
            TextView tvStartTimeValue,
            TextView tvTimerValue,
            TextView tvTotalAmountTitle,
            TextView tvTotalAmountValue,
            TextView tvTotalCalories,
            TextView tvTotalDistance,
            TextView tvTotalFare,
            TextView tvTotalPaneltyAmountTitle,
            TextView tvTotalPaneltyAmountValue,
            TextView tvTotalTime,
            TextView tvTotalTimeTitle,
            TextView tvTotalTimeValue,
            TextView tvViewRceipt) {
        // Java requires the super call first. ViewDataBinding keeps the binding component and the
        // root view, and uses the local field count for the observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once here; being final, it cannot be pointed at another
        // view later.
        this.imageMap = imageMap;
        this.imgDivider1 = imgDivider1;
        // The nested toolbar binding is stored as passed; this class does not inflate or build it
        // itself.
        this.toolbar = toolbar;
        this.llAffiliatedUsed = llAffiliatedUsed;
        this.llCalories = llCalories;
        this.llDistance = llDistance;
        this.llFare = llFare;
        this.llMembershipUsed = llMembershipUsed;
        this.llOutOfDropzoneUsed = llOutOfDropzoneUsed;
        // This container and the two penalty TextViews are stored like every other view; this
        // class itself holds no logic about when they show.
        this.llPenaltyView = llPenaltyView;
        this.llPromoCode = llPromoCode;
        this.llReferralUsed = llReferralUsed;
        this.llStatementBar = llStatementBar;
        this.llTime = llTime;
        this.llTimeInfo = llTimeInfo;
        this.llTimeInfo2 = llTimeInfo2;
        this.tvAffiliatedTitle = tvAffiliatedTitle;
        this.tvAffiliatedValue = tvAffiliatedValue;
        this.tvAssetID = tvAssetID;
        this.tvCaloriesTitle = tvCaloriesTitle;
        this.tvCaloriesValue = tvCaloriesValue;
        this.tvCaloriesValue1 = tvCaloriesValue1;
        this.tvDateTitle = tvDateTitle;
        this.tvDateValue = tvDateValue;
        this.tvDistanceValue = tvDistanceValue;
        this.tvEndTimeTitle = tvEndTimeTitle;
        this.tvEndTimeValue = tvEndTimeValue;
        this.tvFareValue = tvFareValue;
        this.tvMembershipTitle = tvMembershipTitle;
        this.tvMembershipValue = tvMembershipValue;
        this.tvObjectName = tvObjectName;
        this.tvOrderTitle = tvOrderTitle;
        this.tvOrderValue = tvOrderValue;
        this.tvOutOfDropzoneTitle = tvOutOfDropzoneTitle;
        this.tvOutOfDropzoneValue = tvOutOfDropzoneValue;
        this.tvPromoCodeValue = tvPromoCodeValue;
        this.tvPromocodeTitle = tvPromocodeTitle;
        this.tvReferralUsedTitle = tvReferralUsedTitle;
        this.tvReferralUsedValue = tvReferralUsedValue;
        this.tvStartTimeTitle = tvStartTimeTitle;
        this.tvStartTimeValue = tvStartTimeValue;
        this.tvTimerValue = tvTimerValue;
        this.tvTotalAmountTitle = tvTotalAmountTitle;
        this.tvTotalAmountValue = tvTotalAmountValue;
        this.tvTotalCalories = tvTotalCalories;
        this.tvTotalDistance = tvTotalDistance;
        this.tvTotalFare = tvTotalFare;
        this.tvTotalPaneltyAmountTitle = tvTotalPaneltyAmountTitle;
        this.tvTotalPaneltyAmountValue = tvTotalPaneltyAmountValue;
        this.tvTotalTime = tvTotalTime;
        this.tvTotalTimeTitle = tvTotalTimeTitle;
        this.tvTotalTimeValue = tvTotalTimeValue;
        // The last assignment completes the binding; every field is non-final-free and set before
        // the constructor returns.
        this.tvViewRceipt = tvViewRceipt;
    }

    /**
     * Implemented by the concrete binding. The base class only declares viewModel, the field the
     * implementation stores into.
     */
    public abstract void setViewModel(AlertPresenter viewModel);
}
