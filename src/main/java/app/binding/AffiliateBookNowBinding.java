/*
 * Binds a coordinator-rooted layout to the parent's view fields with no data expressions. A static
 * table maps eleven view ids to array slots 1 to 11, and mapBindings fills a 12-slot array. The
 * private constructor casts each slot into the parent's constructor and keeps slot 0 as the root.
 * The dirty-flag methods only track whether a rebind is pending, since executeBindings has nothing
 * to update.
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

public class AffiliateBookNowBinding extends AbstractAffiliateBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This id-to-slot table is read by mapBindings. Each number is the array index the constructor
     * casts, so changing one means changing the matching cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.relFragBookNow, 1);
        sViewsWithIds.put(R.id.rlTopBar, 2);
        sViewsWithIds.put(R.id.tvAffilatedLocationName, 3);
        sViewsWithIds.put(R.id.llBack, 4);
        // For example, R.id.imgFilter goes to slot 5, and bindings[5] is cast to ImageView and
        // passed first as imageFilter.
        sViewsWithIds.put(R.id.imgFilter, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.llAffilatedInfo, 7);
        sViewsWithIds.put(R.id.tvPartnerName, 8);
        sViewsWithIds.put(R.id.tvAffilatedHourlyRate, 9);
        sViewsWithIds.put(R.id.tvAffilatedHourlyRateText, 10);
        sViewsWithIds.put(R.id.tvExpirationDate, 11);
    }

    public AffiliateBookNowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 0 plus the 11 ids above, and it must exceed the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AffiliateBookNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[4], (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[2], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[8], (android.view.View) bindings[6]);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x2 is the only bit this class sets. It replaces the initial -1 value, and
            // requestRebind then schedules executeBindings.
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
