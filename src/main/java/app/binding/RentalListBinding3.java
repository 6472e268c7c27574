/*
 * Binds the rental list layout by mapping eleven view slots into the BaseRentalListBinding fields,
 * with slot 0 as the root RelativeLayout. The one bound behaviour is a click on tvHeader. The
 * constructor builds a ClickDispatcher with id 1 and calls invalidateAll, which sets dirty bit 0x2
 * so the next executeBindings attaches that dispatcher. A click then reaches onClick, which calls
 * onBackClick on the current actions if there are any.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickDispatcher;
import com.buoywaterclub.R;

import rental.RentalActions;

/**
 * Implementing ClickDispatcher.ClickHandler lets the single dispatcher call back into onClick.
 */
public class RentalListBinding3 extends BaseRentalListBinding implements ClickDispatcher.ClickHandler {

    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The initial value of -1 sets every bit, so pending work is reported until invalidateAll
     * narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();

        // The table starts at slot 2. Slot 1, which holds tvHeader, has no id entry, so
        // mapBindings places it by its layout tag, and the constructor clears that tag.
        sViewsWithIds.put(R.id.rlTopBar, 2);
        sViewsWithIds.put(R.id.tvBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.imgCenterLogo, 5);
        sViewsWithIds.put(R.id.tvTitleDes, 6);
        sViewsWithIds.put(R.id.rcvRental, 7);
        sViewsWithIds.put(R.id.tvNoCards, 8);
        // The loadMoreProgressOne id fills slot 9, which becomes the loadMoreProgress field.
        sViewsWithIds.put(R.id.loadMoreProgressOne, 9);
        sViewsWithIds.put(R.id.rcvRentalScalaton, 10);
    }

    /**
     * This is built once, and every binding pass reattaches the same instance.
     */
    private final View.OnClickListener onBackClickListener;

    /**
     * The count of 11 covers slots 0 to 10.
     */
    public RentalListBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent,
                view, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The viewId is not checked. Only one dispatcher exists, with id 1, so every click here means
     * going back.
     */
    @Override
    public final void onClick(int viewId, View view) {
        // localize variables for thread safety
        RentalActions actions = this.actions;
        // actions != null
        boolean actionsJavaLangObjectNull = false;

        // The local copy taken above keeps the check and the call on the same object, even if the
        // field changes in between. While actions is null, the click does nothing.
        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {
            actions.onBackClick();
        }
    }

    /**
     * The flags are snapshotted and cleared under the lock before any view is touched. Bits set
     * during the pass lead to another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, including the call at the end of construction, so
        // the back listener is attached once the first pass runs.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvHeader.setOnClickListener(onBackClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The casts follow the base constructor's order. For example, bindings[1] becomes tvHeader and
     * bindings[5] becomes imgCenterLogo.
     */
    private RentalListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (com.github.chrisbanes.photoview.PhotoView) bindings[5]
              , (android.widget.ProgressBar) bindings[9]
              , (androidx.recyclerview.widget.RecyclerView) bindings[7]
              , (androidx.recyclerview.widget.RecyclerView) bindings[10]
              , (android.widget.RelativeLayout) bindings[2]
              , (android.widget.TextView) bindings[3]
              , (android.widget.TextView) bindings[8]
              , (android.widget.TextView) bindings[1]
              , (android.widget.TextView) bindings[4]
              , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvHeader was found by its layout tag rather than by id, so that tag is cleared once the
        // field is set.
        this.tvHeader.setTag(null);
        setRootTag(root);
        // listeners
        onBackClickListener = new ClickDispatcher(this, 1);
        // This runs after the listener is assigned, so the pass it requests never attaches a null
        // listener.
        invalidateAll();
    }

    /**
     * Every variable id is refused, so actions cannot be supplied through the generic variable
     * path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, which matches the field count of 0 passed to the base
     * constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
