/*
 * Lets the user drag the last child horizontally between the left and right padding edges, using a
 * ViewDragHelper. Touch events are forwarded to the helper. The callback clamps the handle while
 * it moves and, on release, sends it to the end or back to the start. computeScroll keeps that
 * settle animation running frame by frame.
 */
package com.priratix.libsfiles.slidetounlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A slide-to-unlock track: its last child is the handle, which the user drags from the start to
 * the end of the track. Let go before the end, the handle slides back to the start.
 */
public class SlideLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the last child can be captured; the other children stay fixed as the track.
                return child == getChildAt(getChildCount() - 1);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the handle's left edge between the left padding and endLeft. For example,
                // with width 300, padding 10 on each side and a 60-wide handle, left stays within
                // 10..230.
                return Math.max(getPaddingLeft(), Math.min(endLeft(child), left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A positive range lets ViewDragHelper take horizontal moves as drags, even when
                // they start over clickable children.
                return endLeft(child) - getPaddingLeft();
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // The handle stays at the end only if it reached endLeft. Any release short of
                // that, whatever the fling speed, settles it back at the left padding.
                int left = child.getLeft() >= endLeft(child) ? endLeft(child) : getPaddingLeft();
                dragHelper.settleCapturedViewAt(left, child.getTop());
                ViewCompat.postInvalidateOnAnimation(SlideLayout.this);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout after the first
        // touch.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int endLeft(View handle) {
        // The left position at which the handle's right edge meets the right padding.
        return getWidth() - getPaddingRight() - handle.getWidth();
    }
}
