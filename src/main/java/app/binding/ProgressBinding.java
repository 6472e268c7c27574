/*
 * Holds the views of a progress screen as public final fields: two images, a progress bar, a title
 * and their root. It also holds an AlertPresenter model that a concrete binding sets.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.presenter.AlertPresenter;

public abstract class ProgressBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout mRoot;
    @NonNull
    public final ImageView mImageFirst;
    @NonNull
    public final ImageView mImageSecond;
    @NonNull
    public final ProgressBar mProgress;
    @NonNull
    public final TextView mTitle;
    /**
     * Written through setModel in a subclass. No getter exists on this type.
     */
    @Bindable
    protected AlertPresenter mModel;

    protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout mRoot
        , ImageView mImageFirst
        , ImageView mImageSecond
        , ProgressBar mProgress
        , TextView mTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = mRoot;
        this.mImageFirst = mImageFirst;
        this.mImageSecond = mImageSecond;
        this.mProgress = mProgress;
        this.mTitle = mTitle;
    }

    /**
     * Implementations must accept null, as the annotation allows it.
     */
    public abstract void setModel(@Nullable AlertPresenter model);

}
