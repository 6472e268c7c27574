/*
 * ViewDragHelper drives the row: intercepted and direct touches are fed to it, and it captures
 * only the front view and clamps that view between the closed and the fully revealed position. On
 * release, velocity or distance picks a side, and the settle animation then advances one frame at
 * a time through computeScroll. The opened flag is shared by release, open and close, and by
 * onLayout, which places the front view from it after every layout. The layout must be inflated
 * with at least two children, since the views are only taken in onFinishInflate.
 */
package com.priratix.custome.swiperecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row whose front view (the second child) can be dragged to the left to uncover the view
 * behind it (the first child, e.g. a delete button). On release it settles fully open or closed.
 */
public class SwipeRevealLayout extends FrameLayout {

    /** Told when the row has settled open or closed. */
    interface StateListener {
        void onStateChanged(boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private View secondaryView;
    private View mainView;
    private boolean opened;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Touches on the back view never start a drag.
                return child == mainView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // With padding 0 and a 120 px back view, left is kept within -120 to 0, so the
                // front view never moves right of closed.
                return Math.max(closedLeft() - revealWidth(), Math.min(closedLeft(), left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return revealWidth();
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes. With no velocity the
                // halfway point decides: for a 120 px reveal, left -70 opens and -50 closes.
                boolean open = xvel < 0 || (xvel == 0 && child.getLeft() < closedLeft() - revealWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? closedLeft() - revealWidth() : closedLeft(), child.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
                // State and listener change at release, before the settle animation ends.
                setOpened(open);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        secondaryView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int end = getWidth() - getPaddingRight();
        // The back view is moved flush against the right padding and keeps the vertical position
        // FrameLayout gave it.
        secondaryView.layout(end - secondaryView.getMeasuredWidth(), secondaryView.getTop(), end, secondaryView.getBottom());
        // The front view is moved by the difference from where FrameLayout placed it, so repeated
        // layouts do not add up and an open row stays open.
        mainView.offsetLeftAndRight((opened ? closedLeft() - revealWidth() : closedLeft()) - mainView.getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Once a drag is under way, the parent stops intercepting, so a scrolling list cannot take
        // over the gesture.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is consumed so the helper gets the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle by one frame and posts another until the view arrives.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Uncovers the view behind, sliding there when animate is true. */
    public void open(boolean animate) {
        moveTo(closedLeft() - revealWidth(), animate);
        setOpened(true);
    }

    /** Covers the view behind again, sliding there when animate is true. */
    public void close(boolean animate) {
        moveTo(closedLeft(), animate);
        setOpened(false);
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    private void moveTo(int left, boolean animate) {
        if (animate && dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Without animation, or when smoothSlideViewTo has no distance to go, any running
            // settle stops and a new layout places the view. requestLayout is not immediate, so by
            // then the caller has already updated opened.
            dragHelper.abort();
            requestLayout();
        }
    }

    private void setOpened(boolean open) {
        opened = open;
        if (stateListener != null) {
            stateListener.onStateChanged(open);
        }
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int revealWidth() {
        // This is 0 until the first layout, so open before that does not move the front view.
        return secondaryView.getWidth();
    }
}
