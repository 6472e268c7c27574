/*
 * Binds a constraint-rooted layout to the parent's view fields with no data expressions or
 * listeners. A static table maps ten view ids to slots 1 to 10, and mapBindings fills an 11-slot
 * array. The private constructor casts each slot into the parent constructor's positional
 * parameters and keeps slot 0 as the root. The dirty-flag methods only record that a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class LoginMetadataBinding extends AbstractLoginBinding
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * In this id-to-slot table, the numbers are the indices the private constructor casts, so the
     * two must stay in step.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.buttonLogin, 1);
        sViewsWithIds.put(R.id.buttonLogout, 2);
        sViewsWithIds.put(R.id.userProfile, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.metadataPanel, 5);
        sViewsWithIds.put(R.id.text_heading_metadata, 6);
        sViewsWithIds.put(R.id.text_info_metadata, 7);
        sViewsWithIds.put(R.id.inputEditMetadata, 8);
        sViewsWithIds.put(R.id.buttonGetMetadata, 9);
        sViewsWithIds.put(R.id.buttonPatchMetadata, 10);
    }

    public LoginMetadataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 plus slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginMetadataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Example: R.id.buttonGetMetadata maps to slot 9, so bindings[9] is cast to Button and
        // passed first, as buttonGetMetadata. The parameter order, not the slot order, decides
        // which field each view lands in.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[9], (android.widget.Button) bindings[1], (android.widget.Button) bindings[2], (android.widget.Button) bindings[10], (android.widget.EditText) bindings[8], (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // There are no expressions to evaluate, so a rebind only clears the pending flags.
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
