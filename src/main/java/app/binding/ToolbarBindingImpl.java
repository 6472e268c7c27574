/*
 * Binds the common toolbar layout to ToolbarBinding. Five ids map to slots 1 to 5, mapBindings
 * builds a 6-slot array, and the constructor casts the slots into the base fields. When this
 * binding is included as a child, a parent calls its invalidateAll, hasPendingBindings and
 * executeBindings as part of its own. Its dirty flag therefore decides whether that parent reports
 * work pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.txtBack, 2);
        sViewsWithIds.put(R.id.tvCenterTitle, 3);
        sViewsWithIds.put(R.id.imgCenterLogo, 4);
        sViewsWithIds.put(R.id.tvSkip, 5);
    }

    // views
    private final RelativeLayout mboundView0;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are six slots: 0 for the root RelativeLayout and 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order, not slot order. Slot 4, the logo, comes first, and
        // slot 2, txtBack, is passed last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x2 after the all-ones initializer, so a fresh toolbar reports a
        // pending pass. A parent's hasPendingBindings stays true until this toolbar runs its pass
        // too.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing this flag is what lets a parent's hasPendingBindings return false after the
            // parent calls executeBindingsOn for this toolbar.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
