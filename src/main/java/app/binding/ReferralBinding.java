/*
 * Binds a RelativeLayout-rooted layout to the parent's view fields with no expressions or
 * variables. mapBindings fills a 15-slot array using the static id table for slots 1 to 14. The
 * private constructor casts those slots into the parent's positional parameters and keeps slot 0
 * as the root. invalidateAll, hasPendingBindings and executeBindings share one dirty-flag word
 * guarded by the binding's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class ReferralBinding extends AbstractReferralBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static
    {
        // R.id.card_view goes to slot 1, which is cast to CardView and passed third as cardView.
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.scrBar, 2);
        sViewsWithIds.put(R.id.llMain, 3);
        sViewsWithIds.put(R.id.imgCloseDialog, 4);
        sViewsWithIds.put(R.id.tvPlanTitle, 5);
        sViewsWithIds.put(R.id.llRefereal, 6);
        sViewsWithIds.put(R.id.tvReferralCode, 7);
        sViewsWithIds.put(R.id.tvT6, 8);
        sViewsWithIds.put(R.id.tvInviteText, 9);
        sViewsWithIds.put(R.id.llRedeemLayoyt, 10);
        sViewsWithIds.put(R.id.tvRedeemText, 11);
        sViewsWithIds.put(R.id.imgShareCode, 12);
        sViewsWithIds.put(R.id.btnEnterCode, 13);
        sViewsWithIds.put(R.id.btnAdRedeem, 14);
    }

    public ReferralBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must exceed the highest slot listed in the table, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReferralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Example: R.id.btnAdRedeem maps to slot 14, so bindings[14] is cast to AppCompatButton
        // and passed first; btnEnterCode comes second, from slot 13.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[14], (androidx.appcompat.widget.AppCompatButton) bindings[13], (androidx.cardview.widget.CardView) bindings[1], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[12], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[6], (android.widget.ScrollView) bindings[2], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Sets the single used bit, replacing the initial -1, before scheduling a rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // This stays true from construction until executeBindings first runs and clears the
            // word.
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
        // No variables are handled, so every id is rejected, and false tells the caller nothing
        // was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
