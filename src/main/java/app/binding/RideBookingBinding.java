/*
 * Binds a coordinator-rooted layout to the fields of BottomSheetHomeRideBinding without any
 * expressions or variables. A static table maps 21 view ids to slots 1 to 21, and mapBindings
 * fills a 22-slot array. The private constructor casts each slot into the parent's 21 positional
 * parameters and keeps slot 0 as coordinatorLayout. The flag methods only track a pending rebind,
 * and the rebind does nothing but clear the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class RideBookingBinding extends BottomSheetHomeRideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the array slot the constructor reads for that id. Editing one without the
     * matching cast moves a view into the wrong parameter or throws ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.nestedBottomSheet, 1);
        sViewsWithIds.put(R.id.rlBSAssetList, 2);
        sViewsWithIds.put(R.id.prgLockUnLockWS, 3);
        sViewsWithIds.put(R.id.rlTop, 4);
        sViewsWithIds.put(R.id.rlStartNewRide, 5);
        sViewsWithIds.put(R.id.tvBookAnotherRide, 6);
        sViewsWithIds.put(R.id.tvStartRide, 7);
        sViewsWithIds.put(R.id.tvNearestDropzone, 8);
        sViewsWithIds.put(R.id.rlRentalInforBar, 9);
        sViewsWithIds.put(R.id.imgDividerTop, 10);
        sViewsWithIds.put(R.id.rlTitle, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.tvCurrentRideNo, 13);
        sViewsWithIds.put(R.id.rcvMultipleRideView, 14);
        sViewsWithIds.put(R.id.frmBooking, 15);
        // R.id.viewPager goes to slot 16, which the constructor casts to
        // WrapContentHeightViewPager and passes last.
        sViewsWithIds.put(R.id.viewPager, 16);
        sViewsWithIds.put(R.id.rcvCardListOfRide, 17);
        sViewsWithIds.put(R.id.imgDivider, 18);
        sViewsWithIds.put(R.id.llAddNewRide, 19);
        sViewsWithIds.put(R.id.llChangePaymentOption, 20);
        sViewsWithIds.put(R.id.llEndAllRide, 21);
    }


    public RideBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is slot 0 plus the 21 ids in the table; it must exceed the highest slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RideBookingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Argument order follows the parent's parameters, not slot numbers. For example, slot 15
        // (frmBooking) is passed first as a FrameLayout, and slot 1 (nestedBottomSheet) is passed
        // seventh as a NestedScrollView.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[15], (android.widget.ImageView) bindings[18], (android.widget.ImageView) bindings[10], (android.widget.LinearLayout) bindings[19], (android.widget.LinearLayout) bindings[20], (android.widget.LinearLayout) bindings[21], (androidx.core.widget.NestedScrollView) bindings[1], (android.widget.ProgressBar) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[17], (androidx.recyclerview.widget.RecyclerView) bindings[14], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[9], (android.widget.RelativeLayout) bindings[5], (android.widget.RelativeLayout) bindings[11], (android.widget.RelativeLayout) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[12], (com.priratix.booking.fragment.WrapContentHeightViewPager) bindings[16]);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // This is the last step, so the first rebind is scheduled only after every field is set.
        invalidateAll();
    }


    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // No views depend on data, so the pass only clears the pending flags.
            this.dirtyFlags = 0;
        }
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
