/*
 * Holds the views of a tabbed authentication screen as public final fields, plus a LoginPresenter
 * model for a concrete binding to drive. A subclass passes the mapped views up through the
 * constructor. The model is written only through the abstract setModel and read back through
 * getModel.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.priratix.custome.utils.CircleImageView;

import app.login.presenter.LoginPresenter;

public abstract class AuthTabsBaseBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout mRoot;
    @NonNull
    public final CircleImageView mProfileImage;
    @NonNull
    public final RelativeLayout mTopBar;
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final TextView mSubtitle;
    @NonNull
    public final ViewPager mViewPager;
    @Bindable
    protected LoginPresenter mModel;

    /**
     * Stores each view exactly as passed, so the caller decides which mapped view lands in which
     * field.
     */
    protected AuthTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout mRoot
        , CircleImageView mProfileImage
        , RelativeLayout mTopBar
        , TabLayout mTabLayout
        , TextView mTitle
        , TextView mSubtitle
        , ViewPager mViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = mRoot;
        this.mProfileImage = mProfileImage;
        this.mTopBar = mTopBar;
        this.mTabLayout = mTabLayout;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mViewPager = mViewPager;
    }

    public LoginPresenter getModel() {
        return mModel;
    }

    /**
     * Null is accepted; AuthTabsBinding stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setModel(@Nullable LoginPresenter model);

}
