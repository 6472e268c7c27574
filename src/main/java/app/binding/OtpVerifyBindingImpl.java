/*
 * Wires the code-entry layout to OtpVerifyBinding. A static table maps 14 view ids to slots,
 * mapBindings fills a 15-slot array from the inflated root, and the private constructor casts each
 * slot into a base field. There are no variables or observed fields, so the only binding work is
 * dirty-flag bookkeeping. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import com.priratix.custome.otpview.OtpView;

public class OtpVerifyBindingImpl extends OtpVerifyBinding {

    /**
     * Stays null because no slot here holds a child binding, so mapBindings receives no include
     * information.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is the array slot that the view with that id lands in. Slot 0 is kept for the
        // root, so the values run from 1 to 14 and must stay below the 15 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.tvBack, 2);
        sViewsWithIds.put(R.id.tvCenterTitle, 3);
        sViewsWithIds.put(R.id.imgCenterLogo, 4);
        sViewsWithIds.put(R.id.tvSkip, 5);
        sViewsWithIds.put(R.id.tvPleaseEnter, 6);
        sViewsWithIds.put(R.id.tvPleaseEnterText, 7);
        sViewsWithIds.put(R.id.otp_view, 8);
        sViewsWithIds.put(R.id.et1, 9);
        sViewsWithIds.put(R.id.et2, 10);
        sViewsWithIds.put(R.id.et3, 11);
        sViewsWithIds.put(R.id.et4, 12);
        sViewsWithIds.put(R.id.btnVerify, 13);
        sViewsWithIds.put(R.id.tvDidnTReceiveOtp, 14);
    }

    // views
    private final RelativeLayout mboundView0;

    public OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array length, one more than the largest slot, 14. Adding a view at slot 15
        // would need this raised to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by value, not by argument order. For example, btnVerify is the
        // first view argument but comes from slot 13, the entry for R.id.btnVerify.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[13]
                , (EditText) bindings[9]
                , (EditText) bindings[10]
                , (EditText) bindings[11]
                , (EditText) bindings[12]
                , (ImageView) bindings[4]
                , (OtpView) bindings[8]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        // Slot 0 is the root RelativeLayout. It is kept in this private field because the base
        // class has no field for it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones. This call
        // lowers it to 0x2, which is still nonzero, so a first pass is pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so clearing the flag under the lock is the whole
            // pass. After it, hasPendingBindings returns false.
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
            // Any nonzero value means pending. The value is assigned rather than OR-ed, so it
            // replaces any earlier bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can ever be stored on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever schedules a rebind from this binding.
        return false;
    }
}
