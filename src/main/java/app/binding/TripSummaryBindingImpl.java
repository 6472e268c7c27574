/*
 * Binds the trip summary layout: a map image, a set of titled value rows and an included common
 * toolbar. It has an AlertPresenter slot but no binding expressions. The static block plans 54
 * slots for mapBindings: the root in slot 0, the include_common_toolbar binding in slot 1, and
 * views found by id in slots 2 to 53. The constructor passes slots 1 to 53 to
 * ActivityRideReceiptBinding in that class's parameter order, keeps the root, and calls
 * invalidateAll. Each later binding pass clears the dirty flag and flushes the toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

import app.login.presenter.AlertPresenter;

public class TripSummaryBindingImpl extends ActivityRideReceiptBinding {

    /**
     * Slot 0 holds the root, whose include_common_toolbar binding is stored in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    // views
    private final RelativeLayout rootLayout;

    /**
     * All bits set; replaced by 4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(54);
        includedLayouts.setIncludes(0, new String[]{"include_common_toolbar"}, new int[]{1}, new int[]{R.layout.include_common_toolbar});
        // The slot numbers here must stay in step with the indexes cast in the constructor, since
        // a moved id would hand a different view to the same parameter.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imageMap, 2);
        viewIds.put(R.id.llStatementBar, 3);
        viewIds.put(R.id.tvObjectName, 4);
        viewIds.put(R.id.tvOrderValue, 5);
        viewIds.put(R.id.imgDivider1, 6);
        viewIds.put(R.id.tvOrderTitle, 7);
        viewIds.put(R.id.tvAssetID, 8);
        viewIds.put(R.id.tvDateTitle, 9);
        viewIds.put(R.id.tvDateValue, 10);
        viewIds.put(R.id.tvStartTimeTitle, 11);
        viewIds.put(R.id.tvStartTimeValue, 12);
        viewIds.put(R.id.tvEndTimeTitle, 13);
        viewIds.put(R.id.tvEndTimeValue, 14);
        viewIds.put(R.id.tvTotalTimeTitle, 15);
        viewIds.put(R.id.tvTotalTimeValue, 16);
        viewIds.put(R.id.llPenaltyView, 17);
        viewIds.put(R.id.tvTotalPaneltyAmountTitle, 18);
        viewIds.put(R.id.tvTotalPaneltyAmountValue, 19);
        viewIds.put(R.id.tvCaloriesTitle, 20);
        viewIds.put(R.id.tvCaloriesValue, 21);
        viewIds.put(R.id.llPromoCode, 22);
        viewIds.put(R.id.tvPromocodeTitle, 23);
        viewIds.put(R.id.tvPromoCodeValue, 24);
        viewIds.put(R.id.llReferralUsed, 25);
        viewIds.put(R.id.tvReferralUsedTitle, 26);
        viewIds.put(R.id.tvReferralUsedValue, 27);
        viewIds.put(R.id.llMembershipUsed, 28);
        viewIds.put(R.id.tvMembershipTitle, 29);
        viewIds.put(R.id.tvMembershipValue, 30);
        viewIds.put(R.id.llAffiliatedUsed, 31);
        viewIds.put(R.id.tvAffiliatedTitle, 32);
        viewIds.put(R.id.tvAffiliatedValue, 33);
        viewIds.put(R.id.llOutOfDropzoneUsed, 34);
        viewIds.put(R.id.tvOutOfDropzoneTitle, 35);
        viewIds.put(R.id.tvOutOfDropzoneValue, 36);
        viewIds.put(R.id.llTimeInfo, 37);
        viewIds.put(R.id.llFare, 38);
        viewIds.put(R.id.tvTotalFare, 39);
        viewIds.put(R.id.tvFareValue, 40);
        viewIds.put(R.id.llTime, 41);
        viewIds.put(R.id.tvTotalTime, 42);
        viewIds.put(R.id.tvTimerValue, 43);
        viewIds.put(R.id.tvTotalAmountValue, 44);
        viewIds.put(R.id.tvTotalAmountTitle, 45);
        viewIds.put(R.id.llTimeInfo2, 46);
        viewIds.put(R.id.llCalories, 47);
        viewIds.put(R.id.tvTotalCalories, 48);
        viewIds.put(R.id.tvCaloriesValue1, 49);
        viewIds.put(R.id.llDistance, 50);
        viewIds.put(R.id.tvTotalDistance, 51);
        viewIds.put(R.id.tvDistanceValue, 52);
        viewIds.put(R.id.tvViewRceipt, 53);
    }

    public TripSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 54 is one more than the highest slot, 53, in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, includedLayouts, viewIds));
    }

    private TripSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 goes to ViewDataBinding. Casts follow the superclass parameter
        // order, not slot order: slot 1 holds the included toolbar's binding, cast to
        // ToolbarBinding, and slot 53, tvViewRceipt, is the last argument.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (ToolbarBinding) bindings[1]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[47]
                , (LinearLayout) bindings[50]
                , (LinearLayout) bindings[38]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[41]
                , (LinearLayout) bindings[37]
                , (LinearLayout) bindings[46]

                , (TextView) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[8]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[49]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[52]
                , (TextView) bindings[13]
                , (TextView) bindings[14]

                , (TextView) bindings[40]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[35]
                , (TextView) bindings[36]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[43]

                , (TextView) bindings[45]
                , (TextView) bindings[44]
                , (TextView) bindings[48]
                , (TextView) bindings[51]
                , (TextView) bindings[39]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[42]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[53]
        );
        // Registers toolbar as a child binding; the overrides below still forward flushing,
        // pending checks and invalidation to it by hand.
        setContainedBinding(toolbar);
        // The root is kept locally and not passed to the superclass, and its tag is cleared once
        // mapBindings has found it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets this binding be looked up later from the root view.
        setRootTag(root);
        // Sets the dirty flag to 4, invalidates the toolbar and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(AlertPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
