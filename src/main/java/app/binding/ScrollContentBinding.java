/*
 * Holds the views of a scrolling content screen as public final fields: seven linear layouts, a
 * NestedScrollView and a ScrollView, a RecyclerView, three text views and a root RelativeLayout.
 * It has no model and no binding logic. A subclass constructor maps the views and passes them up
 * in the order of this constructor's parameters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mLayout1;
    @NonNull
    public final LinearLayout mLayout2;
    @NonNull
    public final LinearLayout mLayout3;
    @NonNull
    public final LinearLayout mLayout4;
    @NonNull
    public final LinearLayout mLayout5;
    @NonNull
    public final LinearLayout mLayout6;
    @NonNull
    public final LinearLayout mLayout7;
    /**
     * This is separate from mScroll below, which is a platform ScrollView.
     */
    @NonNull
    public final NestedScrollView mScrollView;
    @NonNull
    public final RecyclerView mRecycler;
    @NonNull
    public final RelativeLayout mRootLayout;
    @NonNull
    public final ScrollView mScroll;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final TextView mSubtitle;
    @NonNull
    public final TextView mFooter;

    /**
     * Stores each argument into the field of the same name. Callers must keep this exact parameter
     * order, since the types alone cannot tell the seven LinearLayouts or the three TextViews
     * apart.
     */
    protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mLayout1
        , LinearLayout mLayout2
        , LinearLayout mLayout3
        , LinearLayout mLayout4
        , LinearLayout mLayout5
        , LinearLayout mLayout6
        , LinearLayout mLayout7
        , NestedScrollView mScrollView
        , RecyclerView mRecycler
        , RelativeLayout mRootLayout
        , ScrollView mScroll
        , TextView mTitle
        , TextView mSubtitle
        , TextView mFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLayout1 = mLayout1;
        this.mLayout2 = mLayout2;
        this.mLayout3 = mLayout3;
        this.mLayout4 = mLayout4;
        this.mLayout5 = mLayout5;
        this.mLayout6 = mLayout6;
        this.mLayout7 = mLayout7;
        this.mScrollView = mScrollView;
        this.mRecycler = mRecycler;
        this.mRootLayout = mRootLayout;
        this.mScroll = mScroll;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mFooter = mFooter;
    }

}
