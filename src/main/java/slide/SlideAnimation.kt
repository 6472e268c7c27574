package slide

import android.graphics.Point
import android.view.View

/**
 * Moves a slid view: follows the touch, brings it back or fades it out. The Int results are the
 * time in milliseconds the caller has to wait for the animation.
 */
interface SlideAnimation {
    fun fadeOut(state: SlideState?, mView: View?): Int

    fun reset(state: SlideState?, mView: View?): Int

    fun moveTo(state: SlideState?, mView: View?, percent: Float, firstTouchPosition: Point?)

    fun cancel()

    fun animateIn(state: SlideState?, mView: View?, startPosition: Float): Int
}
