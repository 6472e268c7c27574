/*
 * Binds the phone-entry layout to PhoneNumberBinding2, including a nested toolbar binding. The
 * static tables say where each of 17 ids lands, and that the view in slot 0 contains the common
 * toolbar layout, whose binding goes to slot 1. mapBindings builds a 19-slot array and the
 * constructor casts the slots into the base fields. Each lifecycle call is passed on to the
 * toolbar: invalidateAll marks both dirty, hasPendingBindings is true if either is dirty, and
 * executeBindings clears this flag and then runs the toolbar's pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public class PhoneNumberBindingImpl extends PhoneNumberBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 19 is the same as the array length given to mapBindings. setIncludes says the
        // view in slot 0 hosts one include_common_toolbar, whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"include_common_toolbar"}, new int[]{1}, new int[]{R.layout
                .include_common_toolbar});
        // Slots start at 2 because slot 0 is the root and slot 1 is taken by the included toolbar.
        // R.id.ccp is the id that feeds countryCodePicker, in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPleaseEnter, 2);
        sViewsWithIds.put(R.id.ccp, 3);
        sViewsWithIds.put(R.id.edtMobileNumber, 4);
        sViewsWithIds.put(R.id.btnVerify, 5);
        sViewsWithIds.put(R.id.llKeyboard, 6);
        sViewsWithIds.put(R.id.tvKeyOne, 7);
        sViewsWithIds.put(R.id.tvKeyTwo, 8);
        sViewsWithIds.put(R.id.tvKeyThree, 9);
        sViewsWithIds.put(R.id.tvKeyFour, 10);
        sViewsWithIds.put(R.id.tvKeyFive, 11);
        sViewsWithIds.put(R.id.tvKeySix, 12);
        sViewsWithIds.put(R.id.tvKeySeven, 13);
        sViewsWithIds.put(R.id.tvKeyEight, 14);
        sViewsWithIds.put(R.id.tvKeyNine, 15);
        sViewsWithIds.put(R.id.tvHideKeyboard, 16);
        sViewsWithIds.put(R.id.tvKeyZero, 17);
        sViewsWithIds.put(R.id.tvKeyboardBack, 18);
    }

    // views
    private final RelativeLayout rootLayout;

    public PhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 19 slots: 0 for the root, 1 for the toolbar binding, and 2 to 18 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ToolbarBinding, not to a View, because the include entry stores the
        // child binding there.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[5]
                , (CountryCodePicker) bindings[3]
                , (EditText) bindings[4]
                , (app.binding.ToolbarBinding) bindings[1]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[2]
        );
        // Registers the toolbar as this binding's child. It must come after super, since
        // includedToolbar is only assigned there.
        setContainedBinding(includedToolbar);
        // The root is kept in this private field because the base class exposes no field for it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4 and also invalidates the toolbar, so both
        // start with a pending pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's pass runs after this flag is cleared and outside the lock, so this binding's
        // monitor is not held during the toolbar's pass.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar keeps the whole binding pending even when this flag is 0. For example,
        // after includedToolbar.invalidateAll alone, this method returns true.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is nonzero, so this binding reports pending until executeBindings runs. The
            // value replaces any earlier bits rather than adding to them.
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated before the rebind request, so that request also covers the
        // toolbar's views.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, so no rebind is scheduled from here.
        return false;
    }
}
