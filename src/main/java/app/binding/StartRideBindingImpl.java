/*
 * Binds the start-ride layout, which has views but no binding expressions. The static table gives
 * mapBindings 18 slots: the root RelativeLayout in slot 0 and seventeen views found by id in slots
 * 1 to 17. The constructor passes every slot but the root to CheckListBinding, in that class's
 * parameter order, and keeps the root itself. The dirty flag only records that a pass is pending:
 * invalidateAll sets it, and executeBindings clears it without changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class StartRideBindingImpl extends CheckListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    // views
    private final RelativeLayout rootLayout;

    /**
     * All bits set at construction; invalidateAll in the constructor replaces this with 0x2.
     */
    private long dirtyFlags = -1;

    static {
        // No included layouts, so every slot holds a plain view.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rlTopBar, 1);
        viewIds.put(R.id.txtBack, 2);
        viewIds.put(R.id.tvCenterTitle, 3);
        viewIds.put(R.id.llCards, 4);
        viewIds.put(R.id.llRideLeftBar, 5);
        viewIds.put(R.id.imageRide, 6);
        viewIds.put(R.id.tvRideLeft, 7);
        viewIds.put(R.id.chkTakeFreeRide, 8);
        viewIds.put(R.id.rcvCardList, 9);
        viewIds.put(R.id.tvNoCards, 10);
        viewIds.put(R.id.tvAddCard, 11);
        viewIds.put(R.id.rlPaymentNotAdd, 12);
        viewIds.put(R.id.imgPaymentIcon, 13);
        viewIds.put(R.id.addPayT1, 14);
        viewIds.put(R.id.addPayT2, 15);
        viewIds.put(R.id.tvAddCardIfNotAdd, 16);
        viewIds.put(R.id.btnStartRide, 17);
    }

    public StartRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the highest slot in viewIds, 17, plus one, which leaves room for the root in slot
        // 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIds));
    }

    private StartRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing observable is tracked. The casts follow
        // CheckListBinding's parameter order, not slot order: for instance slot 17, btnStartRide,
        // is the third argument.
        super(bindingComponent, root, 0
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (AppCompatButton) bindings[17]
                , (MaterialCheckBox) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[9]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[11]
                , (AppCompatButton) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        // The root is kept here rather than passed up, and its tag is cleared once mapBindings has
        // found it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 0x2;
        }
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
