/*
 * Binds the ride home layout and routes its clicks to a BookingPresenter. The static block gives
 * mapBindings a 27-slot plan: an included bottom-sheet layout in slot 8, and the views found by id
 * in slots 9 to 26. The constructor resolves those slots and hands them to the superclass. It then
 * creates seven ClickDispatcher listeners, each carrying a flag from 1 to 7, and calls
 * invalidateAll. executeBindings attaches the listeners when bit 0x4 is dirty. onClick maps each
 * flag to one presenter call and reads the presenter only at click time. Every method that touches
 * dirtyFlags does so under the object's monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import com.priratix.custome.infowindow.MapWrapperLayout;
import com.priratix.libsfiles.slidetounlock.SlideLayout;

import app.booking.BookingPresenter;
import callback.ClickDispatcher;

public class RideHomeBindingImpl extends MapSlideBinding implements ClickDispatcher.ClickHandler {
    /**
     * Slot 0 is the root, which includes inflator_bottom_sheet_home_ride; the binding for that
     * include is stored in slot 8 of the 27-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives the slot for each view found by id, covering slots 9 to 26; slots 1 to 7 have no entry
     * in this table.
     */
    private static final SparseIntArray viewIds;
    private final View.OnClickListener filterClickListener;
    private final View.OnClickListener bookNowClickListener;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener endTripClickListener;
    private final View.OnClickListener cancelClickListener;
    /**
     * Starts with every bit set; invalidateAll in the constructor overwrites it with 0x4 before
     * the first binding pass.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(27);
        includedLayouts.setIncludes(0, new String[]{"inflator_bottom_sheet_home_ride"}, new int[]{8}, new int[]{R.layout.inflator_bottom_sheet_home_ride});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.relFragBookNow, 9);
        viewIds.put(R.id.relTopbar, 10);
        viewIds.put(R.id.llDropZone, 11);
        viewIds.put(R.id.llNearestGeofence, 12);
        viewIds.put(R.id.imgFilter, 13);
        viewIds.put(R.id.mapWrapperLayout, 14);
        viewIds.put(R.id.rlBottomBookBar, 15);
        viewIds.put(R.id.llInst, 16);
        viewIds.put(R.id.tvInstructions, 17);
        viewIds.put(R.id.rlFinishTripSlider, 18);
        viewIds.put(R.id.tvLockAlert, 19);
        viewIds.put(R.id.tvAssetInfo, 20);
        viewIds.put(R.id.tvLockInfo, 21);
        viewIds.put(R.id.slide3, 22);
        viewIds.put(R.id.tvEnd, 23);
        viewIds.put(R.id.slide_child_3, 24);
        viewIds.put(R.id.tvEndRentalAnimCircle, 25);
        viewIds.put(R.id.imgClose, 26);
    }

    public RideHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The largest slot used is 26, so 27 is the smallest array size that fits every index in
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includedLayouts, viewIds));
    }

    /**
     * Casts are positional and must follow the superclass constructor's parameter order, not slot
     * order. The 1 is the local field count passed to ViewDataBinding. Slot 8 is cast to
     * BottomSheetHomeRideBinding because mapBindings stores the included layout's binding there
     * rather than a view.
     */
    private RideHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[7]
                , (CoordinatorLayout) bindings[0]
                , (ImageView) bindings[26]
                , (TextView) bindings[5]
                , (ImageView) bindings[13]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (BottomSheetHomeRideBinding) bindings[8]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[12]
                , (MapWrapperLayout) bindings[14]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[18]
                , (SlideLayout) bindings[22]
                , (FrameLayout) bindings[24]
                , (TextView) bindings[20]
                , (TextView) bindings[6]
                , (TextView) bindings[23]
                , (TextView) bindings[25]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.callIcon.setTag(null);
        this.mapIcon.setTag(null);
        this.statusText.setTag(null);
        // Registers header as a child binding. executeBindings, hasPendingBindings and
        // invalidateAll also forward to it by hand.
        setContainedBinding(header);
        this.label2.setTag(null);
        this.label8.setTag(null);
        // Marks the root so this binding can later be looked up from the view.
        setRootTag(root);

        // Each flag must match a case in onClick. For example, a tap on titleText goes through
        // filterClickListener with flag 7 and ends in notifyRideEnded, while label8 uses flag 1
        // and ends in notifyHide.
        filterClickListener = new ClickDispatcher(this, 7);
        bookNowClickListener = new ClickDispatcher(this, 5);
        menuClickListener = new ClickDispatcher(this, 3);
        backClickListener = new ClickDispatcher(this, 1);
        helpClickListener = new ClickDispatcher(this, 6);
        endTripClickListener = new ClickDispatcher(this, 4);
        cancelClickListener = new ClickDispatcher(this, 2);

        // Replaces the initial flags with 0x4, so the first executeBindings attaches all seven
        // listeners.
        invalidateAll();
    }

    @Override
    public void setPresenter(BookingPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void onClick(int flag, android.view.View v) {
        BookingPresenter presenter = mPresenter;
        switch (flag) {
            case 1:
                if (presenter != null) {
                    presenter.notifyHide();
                }
                break;
            case 2:
                if (presenter != null) {
                    presenter.notifyDone();
                }
                break;
            case 3:
                if (presenter != null) {
                    presenter.notifyFinish();
                }
                break;
            case 4:
                if (presenter != null) {
                    presenter.notifyLockStart();
                }
                break;
            case 5:
                if (presenter != null) {
                    presenter.notifyUserInside();
                }
                break;
            case 6:
                if (presenter != null) {
                    presenter.notifyRetry();
                }
                break;
            case 7:
                if (presenter != null) {
                    presenter.notifyRideEnded();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step. Bits set after the copy wait for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners attach only on a pass that follows invalidateAll. Because they read the
        // presenter when clicked, a presenter change needs no reattachment.
        if ((dirtyFlags & 0x4) != 0) {
            this.titleText.setOnClickListener(filterClickListener);
            this.addressText.setOnClickListener(bookNowClickListener);
            this.callIcon.setOnClickListener(cancelClickListener);
            this.mapIcon.setOnClickListener(menuClickListener);
            this.statusText.setOnClickListener(endTripClickListener);
            this.label2.setOnClickListener(helpClickListener);
            this.label8.setOnClickListener(backClickListener);
        }
        // Runs on every pass, so pending work in header is flushed even when this binding had no
        // dirty bit.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        header.invalidateAll();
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
