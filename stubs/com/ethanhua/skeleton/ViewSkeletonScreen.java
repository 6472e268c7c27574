// Stand-in for com.ethanhua:skeleton (Skeleton), which no registry here serves. Only the members the
// app calls. show() puts the loaded layout, wrapped in a running ShimmerLayout
// (io.supercharge:shimmerlayout), in the place of the bound view in its parent; hide() puts the view
// back.
package com.ethanhua.skeleton;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View mActualView;
    private final int mLayout;
    private final int mColor;
    private final int mDuration;
    private final int mAngle;
    private ShimmerLayout mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mLayout = builder.mLayout;
        mColor = builder.mColor;
        mDuration = builder.mDuration;
        mAngle = builder.mAngle;
    }

    @Override
    public void show() {
        if (mSkeletonView != null) {
            return;
        }
        if (!(mActualView.getParent() instanceof ViewGroup)) {
            Log.e("ViewSkeletonScreen", "the source view is not attached to a parent");
            return;
        }
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        ShimmerLayout shimmerLayout = new ShimmerLayout(mActualView.getContext());
        View inner = LayoutInflater.from(mActualView.getContext()).inflate(mLayout, shimmerLayout, false);
        shimmerLayout.addView(inner);
        shimmerLayout.setShimmerAnimationDuration(mDuration);
        shimmerLayout.setShimmerAngle(mAngle);
        if (mColor != 0) {
            shimmerLayout.setShimmerColor(mColor);
        }
        shimmerLayout.setId(mActualView.getId());
        int index = parent.indexOfChild(mActualView);
        parent.removeView(mActualView);
        parent.addView(shimmerLayout, index, mActualView.getLayoutParams());
        shimmerLayout.startShimmerAnimation();
        mSkeletonView = shimmerLayout;
    }

    @Override
    public void hide() {
        if (mSkeletonView == null) {
            return;
        }
        mSkeletonView.stopShimmerAnimation();
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mSkeletonView);
            parent.removeView(mSkeletonView);
            parent.addView(mActualView, index, mActualView.getLayoutParams());
        }
        mSkeletonView = null;
    }

    public static class Builder {
        private final View mView;
        private int mLayout;
        /**
         * Stays 0 unless color() is called, and show() then skips setShimmerColor, so
         * ShimmerLayout keeps its own colour, unlike the Skeleton library, which starts from its
         * own shimmer colour resource.
         */
        private int mColor;
        private int mDuration = 1000;
        private int mAngle = 20;

        Builder(View view) {
            mView = view;
        }

        /** The layout shown in the place of the view. */
        public Builder load(int layoutRes) {
            mLayout = layoutRes;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        /** A colour resource id. */
        public Builder color(int colorRes) {
            mColor = ContextCompat.getColor(mView.getContext(), colorRes);
            return this;
        }

        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
