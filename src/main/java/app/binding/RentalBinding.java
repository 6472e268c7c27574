/*
 * Binds an inflated rental list screen to a BookingPresenter held by RideHomeBindingBase and nests
 * a bottom-sheet binding inside it. Construction maps twenty-two views, fills position 3 with the
 * included bottom-sheet binding, links that child, clears tags on the root and two text views,
 * builds two click dispatchers and calls invalidateAll. Pending checks, invalidation and each pass
 * are forwarded to the child, so the bottom sheet is rebound together with this screen. Clicks on
 * the address and instructions texts call the presenter current at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.buoywaterclub.R;
import com.priratix.libsfiles.slidetounlock.SlideLayout;

import app.booking.presenter.BookingPresenter;
import callback.ClickDispatcher;

public class RentalBinding extends RideHomeBindingBase implements ClickDispatcher.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 matches the binding array size. The include is declared under position 0, and its
        // binding, from R.layout.inflator_bottom_sheet_home_ride, is stored at position 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"inflator_bottom_sheet_home_ride"}, new int[]{3}, new int[]{R.layout.inflator_bottom_sheet_home_ride});
        sViewsWithIds = new SparseIntArray();
        // Covers positions 4 to 21; positions 0 to 3 are the root, the two tagged text views and
        // the include.
        sViewsWithIds.put(R.id.rlFullView, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvTitleDes, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.rcvRental, 8);
        sViewsWithIds.put(R.id.tvNoCards, 9);
        sViewsWithIds.put(R.id.loadMoreProgressOne, 10);
        sViewsWithIds.put(R.id.rcvRentalScalaton, 11);
        sViewsWithIds.put(R.id.rlFinishTripSlider, 12);
        sViewsWithIds.put(R.id.tvLockAlert, 13);
        sViewsWithIds.put(R.id.tvAssetInfo, 14);
        sViewsWithIds.put(R.id.tvLockInfo, 15);
        sViewsWithIds.put(R.id.slide3, 16);
        sViewsWithIds.put(R.id.tvEnd, 17);
        sViewsWithIds.put(R.id.slide_child_3, 18);
        sViewsWithIds.put(R.id.tvEndRentalAnimCircle, 19);
        sViewsWithIds.put(R.id.imgClose, 20);
        sViewsWithIds.put(R.id.imgFullView, 21);
    }

    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    // General fields.
    private long mDirtyFlags;


    public RentalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, positions 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RentalBinding(DataBindingComponent bindingComponent, View root, Object[] bindingArray) {
        // The local field count is 1 here, unlike the other screens. Position 3 is cast to
        // BottomSheetHomeRideBinding because an included layout is stored as its binding rather
        // than as a view. Every other cast must match the inflated view.
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindingArray[0]
            , (ImageView) bindingArray[20]
            , (ImageView) bindingArray[21]
            , (BottomSheetHomeRideBinding) bindingArray[3]
            , (ProgressBar) bindingArray[10]
            , (RecyclerView) bindingArray[8]
            , (RecyclerView) bindingArray[11]
            , (RelativeLayout) bindingArray[12]
            , (RelativeLayout) bindingArray[4]
            , (SlideLayout) bindingArray[16]
            , (FrameLayout) bindingArray[18]
            , (SwipeRefreshLayout) bindingArray[7]
            , (TextView) bindingArray[14]
            , (TextView) bindingArray[2]
            , (TextView) bindingArray[17]
            , (TextView) bindingArray[19]
            , (TextView) bindingArray[13]
            , (TextView) bindingArray[15]
            , (TextView) bindingArray[9]
            , (TextView) bindingArray[1]
            , (TextView) bindingArray[5]
            , (TextView) bindingArray[6]
        );
        this.mDirtyFlags = -1L;
        this.rootCoordinator.setTag((Object) null);
        // Links the bottom-sheet binding to this one as its container.
        setContainedBinding(bottomSheet);
        this.instructionsText.setTag((Object) null);
            this.addressText.setTag((Object) null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Id 1 goes to addressText and id 2 to instructionsText in executeBindings.
        mCallback2 = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        // Pending work in the child counts too, so this returns true even when only the bottom
        // sheet needs a pass.
        if (bottomSheet.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is this class's full-rebind bit, the one tested in executeBindings.
                this.mDirtyFlags = 0x4L;
            }
        // Invalidates the child as well, so both are rebound on the next pass.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
            // viewModel
            BookingPresenter viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            switch(sourceId) {
                case 1: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel != null
                    if (viewModelJavaLangObjectNull) {
                        viewModel.onAddressClick();
                    }
                    break;
                }
                case 2: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel != null
                    if (viewModelJavaLangObjectNull) {
                        viewModel.onInstructionsClick();
                    }
                    break;
                }
            }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // listeners are attached only when a full rebind was requested
        if ((dirtyFlags & 0x4L) != 0) {

                this.instructionsText.setOnClickListener(mCallback2);
                this.addressText.setOnClickListener(mCallback1);
            }
        // Runs the child's pass after this one's, on every pass, whether or not any bit was set
        // here.
        executeBindingsOn(bottomSheet);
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
