/*
 * Binds the membership search layout by mapping thirteen view slots into the base class's typed
 * fields, with slot 0 as the root RelativeLayout. No view expression is ever evaluated. A binding
 * pass only clears the dirty flags, and storing a presenter changes no view. The public
 * constructor runs mapBindings and then a private constructor that casts each slot, tags the root
 * and calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.presenter.HubSearchPresenter;

import com.buoywaterclub.R;

/**
 * This binding declares no bound variables and no observed fields, so it only locates views and
 * holds the presenter.
 */
public class MembershipSearchBinding2 extends BaseMembershipSearchBinding {

    /**
     * Slot 0 of the mapped array is held here; the other slots go into the base class fields.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * A null value means the layout includes no nested layouts, so mapBindings creates no child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table maps each view resource id to its slot in the bindings array. mapBindings uses it
     * to place each found view at that index.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * The initial value of -1 sets every bit, so the binding reports pending work until the first
     * pass clears it.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();

        // For example, the view with id tvTitle lands in slot 1, and the constructor casts
        // bindings[1] into the tvTitle field.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rlMemberShipSearch, 2);
        sViewsWithIds.put(R.id.actSearchMembership, 3);
        sViewsWithIds.put(R.id.imageCloseSearch, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.rlSearchHub, 6);
        sViewsWithIds.put(R.id.tvNearLocation, 7);
        sViewsWithIds.put(R.id.rcvSearchHub, 8);
        sViewsWithIds.put(R.id.tvOtherLocation, 9);
        sViewsWithIds.put(R.id.rcvOtherLocation, 10);
        sViewsWithIds.put(R.id.tvNoCards, 11);
        // The loadMoreProgressOne id fills slot 12, which the constructor passes as the
        // loadMoreProgress argument.
        sViewsWithIds.put(R.id.loadMoreProgressOne, 12);
    }


    /**
     * The size of 13 covers slots 0 to 12, one more than the highest index in the id table.
     */
    public MembershipSearchBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent,
                view, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The presenter is stored without setting a dirty bit or requesting a rebind, because no view
     * reads it during a binding pass.
     */
    @Override
    public void setActions(@Nullable HubSearchPresenter actions) {
        this.actions = actions;
    }

    /**
     * There are no expressions to apply, so a pass only resets the flags. hasPendingBindings then
     * reports false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The flags are read under the same lock that executeBindings and invalidateAll use, so a
     * half-finished update is never observed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This replaces the whole flag word with bit 0x2 rather than ORing it in, then schedules a
     * pass through ViewDataBinding.requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The casts follow the base constructor's parameter order, not slot order. For example,
     * bindings[12] becomes loadMoreProgress and bindings[1] becomes tvTitle.
     */
    private MembershipSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.AutoCompleteTextView) bindings[3]
              , (android.widget.ImageView) bindings[4]
              , (android.widget.ProgressBar) bindings[12]
              , (androidx.recyclerview.widget.RecyclerView) bindings[10]
              , (androidx.recyclerview.widget.RecyclerView) bindings[8]
              , (android.widget.RelativeLayout) bindings[2]
              , (android.widget.RelativeLayout) bindings[6]
              , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
              , (android.widget.TextView) bindings[7]
              , (android.widget.TextView) bindings[11]
              , (android.widget.TextView) bindings[9]
              , (android.widget.TextView) bindings[1]
        );
        // The root RelativeLayout was already located as slot 0 by mapBindings, so this line only
        // casts and stores it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker left in the layout once the view has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, so the first requested pass sees a fully built object.
        invalidateAll();
    }

    /**
     * Every variable id is rejected, so nothing can be set on this binding through the generic
     * variable path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so a change notification never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
