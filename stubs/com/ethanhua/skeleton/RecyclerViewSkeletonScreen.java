// Stand-in for com.ethanhua:skeleton (Skeleton), which no registry here serves. Only the members the
// app calls. show() puts `count` placeholder rows of the loaded layout into the RecyclerView, each
// wrapped in a ShimmerLayout (io.supercharge:shimmerlayout) when shimmer is on; hide() puts the
// actual adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;
    private final boolean mFrozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mSkeletonAdapter = new SkeletonAdapter(builder);
        mFrozen = builder.mFrozen;
    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        if (mFrozen && !mRecyclerView.isComputingLayout()) {
            mRecyclerView.suppressLayout(true);
        }
    }

    @Override
    public void hide() {
        if (mFrozen) {
            mRecyclerView.suppressLayout(false);
        }
        mRecyclerView.setAdapter(mActualAdapter);
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private boolean mShimmer = true;
        private int mCount = 10;
        private int mLayout;
        /**
         * Stays 0 unless color() is called, and onBindViewHolder then skips setShimmerColor, so
         * ShimmerLayout keeps its own colour; the Skeleton library's builder instead starts from a
         * shimmer colour resource of its own.
         */
        private int mColor;
        private int mDuration = 1000;
        private int mAngle = 20;
        private boolean mFrozen = true;

        Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /** The adapter that hide() puts back. */
        public Builder adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder count(int count) {
            mCount = count;
            return this;
        }

        /** A colour resource id. */
        public Builder color(int colorRes) {
            mColor = ContextCompat.getColor(mRecyclerView.getContext(), colorRes);
            return this;
        }

        /** The layout of one placeholder row. */
        public Builder load(int layoutRes) {
            mLayout = layoutRes;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final boolean mShimmer;
        private final int mCount;
        private final int mLayout;
        private final int mColor;
        private final int mDuration;
        private final int mAngle;

        SkeletonAdapter(Builder builder) {
            mShimmer = builder.mShimmer;
            mCount = builder.mCount;
            mLayout = builder.mLayout;
            mColor = builder.mColor;
            mDuration = builder.mDuration;
            mAngle = builder.mAngle;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View row;
            if (mShimmer) {
                ShimmerLayout shimmerLayout = new ShimmerLayout(parent.getContext());
                shimmerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                inflater.inflate(mLayout, shimmerLayout, true);
                row = shimmerLayout;
            } else {
                row = inflater.inflate(mLayout, parent, false);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (mShimmer) {
                ShimmerLayout shimmerLayout = (ShimmerLayout) holder.itemView;
                shimmerLayout.setShimmerAnimationDuration(mDuration);
                shimmerLayout.setShimmerAngle(mAngle);
                if (mColor != 0) {
                    shimmerLayout.setShimmerColor(mColor);
                }
                shimmerLayout.startShimmerAnimation();
            }
        }

        @Override
        public int getItemCount() {
            return mCount;
        }
    }
}
