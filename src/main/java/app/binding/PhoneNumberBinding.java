/*
 * Binds an inflated phone-number layout to an OtpPresenter and sends clicks on the submit button
 * to it. Four views are mapped: the root and the button are not in the id table and have their
 * tags cleared, while the country picker and number input come by id. invalidateAll marks a full
 * rebind, and that pass attaches the button listener. Each later click calls hideLoading on the
 * model current at that moment, or does nothing if none is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import callback.ClickDispatcher;
import app.login.presenter.OtpPresenter;

public class PhoneNumberBinding extends PhoneNumberBaseBinding implements ClickDispatcher.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only positions 2 and 3 are listed; position 0 is the root and position 1 the submit button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ccp, 2);
        sViewsWithIds.put(R.id.edtMobileNumber, 3);
    }

    // views
    @NonNull
    private final CoordinatorLayout mRoot;
    // listeners
    private final View.OnClickListener mCallback10;

    // General fields.
    private long mDirtyFlags;


    public PhoneNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, positions 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhoneNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindingArray) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindingArray[1]
            , (CountryCodePicker) bindingArray[2]
            , (EditText) bindingArray[3]
        );
        this.mDirtyFlags = -1L;
            this.mSubmitButton.setTag((Object) null);
            // The root is kept here because the base class has no field for it.
            this.mRoot = (CoordinatorLayout) bindingArray[0];
        this.mRoot.setTag((Object) null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickDispatcher(this, 1);
        // Runs after mCallback10 exists so the first pass can attach it.
        invalidateAll();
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
                this.mDirtyFlags = 0x2L;
            }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable OtpPresenter model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
            // model
            OtpPresenter model = this.mModel;
            // mModel != null
            boolean mModelJavaLangObjectNull = false;

            // mModel != null
            mModelJavaLangObjectNull = (model) != (null);
            // mModel != null
            if (mModelJavaLangObjectNull) {
                model.hideLoading();
            }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // listeners are attached only when a full rebind was requested
        if ((dirtyFlags & 0x2L) != 0) {

                this.mSubmitButton.setOnClickListener(mCallback10);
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
