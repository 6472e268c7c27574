/*
 * Binds an inflated tabbed authentication layout to a LoginPresenter and wires one click listener,
 * on the subtitle view, to it. Construction maps seven views, clears the tags of the two views not
 * listed in the id table, creates the listener and calls invalidateAll, which sets the full-rebind
 * bit. The next executeBindings attaches the listener. Each later click reads whatever model is
 * current at that moment and calls its hideLoading. mDirtyFlags is only read or written under
 * synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.buoywaterclub.R;
import com.google.android.material.tabs.TabLayout;
import com.priratix.custome.utils.CircleImageView;

import callback.ClickDispatcher;
import app.login.presenter.LoginPresenter;

public class AuthTabsBinding extends AuthTabsBaseBinding implements ClickDispatcher.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding-array positions 2 to 6. Positions 0 and 1 are absent here, and
     * those two views have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlTitle, 2);
        sViewsWithIds.put(R.id.tvForgotPasswordTitle, 3);
        sViewsWithIds.put(R.id.imgFlagLogo, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    // listeners
    private final View.OnClickListener mCallback8;

    // General fields.
    private long mDirtyFlags;


    public AuthTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the binding array, one slot for each position 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AuthTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindingArray) {
        // Positions are passed in the base constructor's parameter order, not index order: mTitle
        // gets position 3, which the id table gives to tvForgotPasswordTitle. A cast that does not
        // match the inflated view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindingArray[0]
            , (CircleImageView) bindingArray[4]
            , (RelativeLayout) bindingArray[2]
            , (TabLayout) bindingArray[5]
            , (TextView) bindingArray[3]
            , (TextView) bindingArray[1]
            , (ViewPager) bindingArray[6]
        );
        // All bits start set; invalidateAll below replaces this with the full-rebind bit 0x2.
        this.mDirtyFlags = -1L;
            this.mRoot.setTag((Object) null);
            this.mSubtitle.setTag((Object) null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickDispatcher(this, 1);
        // Comes after mCallback8 is created, because the pass it schedules attaches that listener.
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
    public void setModel(@Nullable LoginPresenter model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
            // model
            LoginPresenter model = this.mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            // model != null
            modelJavaLangObjectNull = (model) != (null);
            // model != null
            if (modelJavaLangObjectNull) {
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

                this.mSubtitle.setOnClickListener(mCallback8);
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
