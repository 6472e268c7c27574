/*
 * Binds the profile layout to ProfileBinding3, with no variables and no includes. A static table
 * maps 28 view ids to slots 1 to 28, and mapBindings builds a 29-slot array from the inflated
 * root. The constructor then casts each slot into its base field, with slot 0 becoming the
 * inherited rootLayout. After construction the only state is mDirtyFlags: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import com.priratix.custome.utils.CircleImageView;

public class ProfileBindingImpl extends ProfileBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null, because no slot here holds a child binding. For the same reason, executeBindings
        // runs no child pass.
        sIncludes = null;
        // Some ids differ from the fields they feed. tvCenterTitle1 fills tvCenterTitle,
        // trVouchersImage fills vouchersImage, and btnDeActivateAccount fills
        // btnDeactivateAccount. Renaming a field needs no change here, but renaming an id does.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarProfile, 1);
        sViewsWithIds.put(R.id.rlTopBar, 2);
        sViewsWithIds.put(R.id.tvBack, 3);
        sViewsWithIds.put(R.id.tvCenterTitle1, 4);
        sViewsWithIds.put(R.id.tvLogout, 5);
        sViewsWithIds.put(R.id.llProfileInfo, 6);
        sViewsWithIds.put(R.id.trVouchersImage, 7);
        sViewsWithIds.put(R.id.edtFirstName, 8);
        sViewsWithIds.put(R.id.edtLastName, 9);
        sViewsWithIds.put(R.id.tvEmailTitle, 10);
        sViewsWithIds.put(R.id.tvPrimaryEmail, 11);
        sViewsWithIds.put(R.id.edtEmail, 12);
        sViewsWithIds.put(R.id.tvPrimaryMobileNumber, 13);
        sViewsWithIds.put(R.id.edtMobileNumber, 14);
        sViewsWithIds.put(R.id.tvUsernameTitle, 15);
        sViewsWithIds.put(R.id.edtUserName, 16);
        sViewsWithIds.put(R.id.edtDob, 17);
        sViewsWithIds.put(R.id.rlMale, 18);
        sViewsWithIds.put(R.id.imgMaleIcon, 19);
        sViewsWithIds.put(R.id.tvMale, 20);
        sViewsWithIds.put(R.id.rlFemale, 21);
        sViewsWithIds.put(R.id.imgFemaleIcon, 22);
        sViewsWithIds.put(R.id.tvFemale, 23);
        sViewsWithIds.put(R.id.rlOther, 24);
        sViewsWithIds.put(R.id.tvOther, 25);
        sViewsWithIds.put(R.id.btnSaveChanges, 26);
        sViewsWithIds.put(R.id.btnDeActivateAccount, 27);
        sViewsWithIds.put(R.id.btnDeleteAccount, 28);
    }

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is one more than the largest slot, 28. Adding a view at slot 29 means raising this to
        // 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ProfileBinding3's parameter order, not slot order. The first view
        // argument is slot 27, the deactivate button, followed by slots 28 and 26.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[27]
                , (AppCompatButton) bindings[28]
                , (AppCompatButton) bindings[26]
                , (CoordinatorLayout) bindings[0]
                , (EditText) bindings[17]
                , (EditText) bindings[12]
                , (EditText) bindings[8]
                , (EditText) bindings[9]
                , (EditText) bindings[14]
                , (EditText) bindings[16]
                , (ImageView) bindings[22]
                , (ImageView) bindings[19]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[24]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (CircleImageView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[23]
                , (TextView) bindings[5]
                , (TextView) bindings[20]
                , (TextView) bindings[25]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
        );
        // rootLayout is the inherited field, already set from slot 0 by the super call, so this
        // line only works after super has run.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Lowers the all-ones start value to 0x2, which is still nonzero, so one pass stays
        // pending until executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so clearing the flag is all a pass does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, so earlier bits are dropped. Only being nonzero matters to
            // hasPendingBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id. A caller setting a variable gets false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, so no rebind is ever scheduled from here.
        return false;
    }
}
