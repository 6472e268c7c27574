/*
 * Moves a view to follow a touch, then slides it back to rest or fades it out, reporting progress
 * to a SlideState. moveTo sets the translation directly. animateIn runs a 300 ms ValueAnimator
 * kept in a field so cancel can stop it. reset restores position, alpha and progress at once.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.View
import slide.SlideAnimation
import slide.SlideState

class SlideOutAnimator : SlideAnimation {
    companion object {
        private const val ANIMATION_TIME = 300
    }

    private var animator: ValueAnimator? = null

    /**
     * Returns the fade length in milliseconds; reset returns 0 because it applies its changes at
     * once.
     */
    override fun fadeOut(state: SlideState?, mView: View?): Int {
        mView!!.animate().alpha(0f).setDuration(ANIMATION_TIME.toLong()).start()
        return ANIMATION_TIME
    }

    override fun reset(state: SlideState?, mView: View?): Int {
        mView!!.translationX = 0f
        mView.translationY = 0f
        mView.alpha = 1f
        state!!.updateProgress(0f)
        return 0
    }

    override fun moveTo(
        state: SlideState?,
        mView: View?,
        percent: Float,
        firstTouchPosition: Point?
    ) {
        // The offset is the touch point minus the state's start: touch x 250 with startX 100 gives
        // translationX 150.
        val dX: Int = firstTouchPosition!!.x - state!!.startX
        val dY: Int = firstTouchPosition.y - state.startY
        mView!!.setTranslationX(dX.toFloat())
        mView.setTranslationY(dY.toFloat())
    }

    override fun cancel() {
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
    }

    override fun animateIn(state: SlideState?, mView: View?, startPosition: Float): Int {
        animator = ValueAnimator()
        animator!!.duration = ANIMATION_TIME.toLong()
        animator!!.setFloatValues(1f, 0f)
        val offsetX = mView!!.translationX
        val offsetY = mView.translationY
        // Shrinks the captured offsets toward zero: with offsetX 120 at fraction 0.25, percent is
        // 0.75, so translationX is 90 and progress is startPosition times 0.75.
        animator!!.addUpdateListener { valueAnimator ->
            val percent = 1 - valueAnimator.animatedFraction
            mView.translationX = offsetX * percent
            mView.translationY = offsetY * percent
            state!!.updateProgress(startPosition * percent)
        }
        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clearing the field lets a later cancel skip an animator that has already
                // finished.
                animator = null
            }
        })
        animator!!.start()
        return ANIMATION_TIME
    }
}
