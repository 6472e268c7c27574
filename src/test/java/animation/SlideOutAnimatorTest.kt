package animation

import android.graphics.Point
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import slide.SlideState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SlideOutAnimatorTest {

    @Test
    fun theViewFollowsTheTouchAndSlidesBackToItsPlace() {
        val view = View(RuntimeEnvironment.getApplication())
        val state = SlideState(100, 40)
        val animator = SlideOutAnimator()

        animator.moveTo(state, view, 0.5f, Point(220, 10))
        assertEquals(120f, view.translationX, 0f)
        assertEquals(-30f, view.translationY, 0f)

        assertEquals(300, animator.animateIn(state, view, 0.8f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(0f, view.translationX, 0f)
        assertEquals(0f, view.translationY, 0f)
        assertEquals(0f, state.progress, 0f)
    }
}
