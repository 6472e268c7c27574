/*
 * Binds an inflated sign-in layout to a SocialSignInPresenter held by ProfileBinding and routes
 * clicks on four layouts to it. Construction maps twenty views, clears the tags of the five views
 * at positions 0 to 4, builds four dispatchers with source ids 1 to 4, and calls invalidateAll.
 * The next executeBindings attaches the listeners; setViewModel alone does not reattach them. Each
 * click reads the presenter current at click time and picks a method by source id. A click is
 * dropped when no presenter is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.priratix.custome.utils.CircleImageView;

import callback.ClickDispatcher;
import app.login.presenter.SocialSignInPresenter;

public class LoginBinding extends ProfileBinding implements ClickDispatcher.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only positions 5 to 19 come from ids. Positions 0 to 4 are the five views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgSignInBG, 5);
        sViewsWithIds.put(R.id.imgCenterLogo, 6);
        sViewsWithIds.put(R.id.cardSignImageBar, 7);
        sViewsWithIds.put(R.id.imgProfileBG, 8);
        sViewsWithIds.put(R.id.rlPasswordBar, 9);
        sViewsWithIds.put(R.id.cardViewLogin, 10);
        sViewsWithIds.put(R.id.rlAgreeTermsConditions, 11);
        sViewsWithIds.put(R.id.chkTermsCondition, 12);
        sViewsWithIds.put(R.id.tvAgreeTermsCondition, 13);
        sViewsWithIds.put(R.id.tvLoginAuth0, 14);
        sViewsWithIds.put(R.id.tvLogoutAuth0, 15);
        sViewsWithIds.put(R.id.tvLoginGoogle, 16);
        sViewsWithIds.put(R.id.tvLoginOtherOption, 17);
        sViewsWithIds.put(R.id.llKoloniLogo, 18);
        sViewsWithIds.put(R.id.imgFlagLogo, 19);
    }

    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    // General fields.
    private long mDirtyFlags;

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size, covering positions 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindingArray) {
        // Positions are passed in ProfileBinding's parameter order. Each cast must match the
        // inflated view, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (CardView) bindingArray[7]
            , (CardView) bindingArray[10]
            , (MaterialCheckBox) bindingArray[12]
            , (CoordinatorLayout) bindingArray[0]
            , (ImageView) bindingArray[6]
            , (CircleImageView) bindingArray[19]
            , (ImageView) bindingArray[8]
            , (ImageView) bindingArray[5]
            , (LinearLayout) bindingArray[18]
            , (RelativeLayout) bindingArray[11]
            , (RelativeLayout) bindingArray[1]
            , (RelativeLayout) bindingArray[2]
            , (RelativeLayout) bindingArray[3]
            , (RelativeLayout) bindingArray[4]
            , (RelativeLayout) bindingArray[9]
            , (TextView) bindingArray[13]
            , (TextView) bindingArray[14]
            , (TextView) bindingArray[16]
            , (TextView) bindingArray[17]
            , (TextView) bindingArray[15]
        );
        this.mDirtyFlags = -1L;
        this.rootCoordinator.setTag((Object) null);
        this.bodyLayout.setTag((Object) null);
            this.footerLayout.setTag((Object) null);
            this.extraLayout.setTag((Object) null);
            this.actionLayout.setTag((Object) null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickDispatcher(this, 4);
        // Field names do not follow the ids: mCallback1 carries id 2, mCallback2 id 3, mCallback3
        // id 1 and mCallback4 id 4. onClick switches on the id, not on the field.
        mCallback1 = new ClickDispatcher(this, 2);
        mCallback2 = new ClickDispatcher(this, 3);
        mCallback3 = new ClickDispatcher(this, 1);
        // Called last so all four listeners exist before the first pass attaches them.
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
            // Same value as 0x2L, the full-rebind bit tested in executeBindings. It replaces the
            // flags rather than ORing into them, which drops bit 0x1; no pass reads that bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SocialSignInPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
            // viewModel
            SocialSignInPresenter viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            switch(sourceId) {
                case 1: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel != null
                    if (viewModelJavaLangObjectNull) {
                        viewModel.showLoading();
                    }
                    break;
                }
                case 2: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel != null
                    if (viewModelJavaLangObjectNull) {
                        viewModel.showError();
                    }
                    break;
                }
                case 3: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel != null
                    if (viewModelJavaLangObjectNull) {
                        viewModel.hideLoading();
                    }
                    break;
                }
                case 4: {
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // viewModel != null
                    if (viewModelJavaLangObjectNull) {
                        viewModel.showRetry();
                    }
                    break;
                }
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

                // Source ids: bodyLayout 1, footerLayout 2, extraLayout 3, actionLayout 4. Each
                // reaches the presenter method that animates that layout on the screen.
                this.bodyLayout.setOnClickListener(mCallback3);
                // footerLayout gets id 2, so its clicks call showError; extraLayout gets id 3,
                // which calls hideLoading.
                this.footerLayout.setOnClickListener(mCallback1);
                this.extraLayout.setOnClickListener(mCallback2);
                this.actionLayout.setOnClickListener(mCallback4);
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
