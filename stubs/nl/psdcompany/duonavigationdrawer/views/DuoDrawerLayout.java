// Stand-in for DuoNavigationDrawer (nl.psdcompany:duo-navigation-drawer), which no registry here
// serves. Only the members the app calls. As in the library, the children tagged "menu" and
// "content" (android:tag) are the menu and the content; opening slides the content to the side and
// shrinks it, uncovering the menu beneath, and reports to the DrawerLayout.DrawerListener.
package nl.psdcompany.duonavigationdrawer.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public class DuoDrawerLayout extends RelativeLayout {

    private static final float CONTENT_OFFSET = 0.7f;
    private static final float CONTENT_SCALE_CLOSED = 1f;
    private static final float CONTENT_SCALE_OPEN = 0.7f;

    private View menuView;
    private View contentView;
    private DrawerLayout.DrawerListener drawerListener;
    private ValueAnimator animator;
    private float offset;
    private boolean open;

    public DuoDrawerLayout(Context context) {
        super(context);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuView = findViewWithTag("menu");
        contentView = findViewWithTag("content");
    }

    public View getMenuView() {
        return menuView;
    }

    public void setDrawerListener(DrawerLayout.DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public boolean isDrawerOpen() {
        return open;
    }

    public void openDrawer() {
        slideTo(true);
    }

    public void closeDrawer() {
        slideTo(false);
    }

    private void slideTo(boolean toOpen) {
        float target = toOpen ? 1f : 0f;
        boolean running = animator != null && animator.isRunning();
        if (!running && offset == target) {
            return;
        }
        if (running) {
            animator.cancel();
        }
        open = toOpen;
        View drawerView = menuView != null ? menuView : this;
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(DrawerLayout.STATE_SETTLING);
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            if (contentView != null) {
                float scale = CONTENT_SCALE_CLOSED + (CONTENT_SCALE_OPEN - CONTENT_SCALE_CLOSED) * offset;
                contentView.setScaleX(scale);
                contentView.setScaleY(scale);
                contentView.setTranslationX(getWidth() * CONTENT_OFFSET * offset);
            }
            if (drawerListener != null) {
                drawerListener.onDrawerSlide(drawerView, offset);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || drawerListener == null) {
                    return;
                }
                if (toOpen) {
                    drawerListener.onDrawerOpened(drawerView);
                } else {
                    drawerListener.onDrawerClosed(drawerView);
                }
                drawerListener.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
            }
        });
        animator.start();
    }
}
