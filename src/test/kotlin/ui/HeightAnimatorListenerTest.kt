package ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeightAnimatorListenerTest {
    @Test
    fun updatesTheHeightAndCallsBackOnlyAtTheTarget() {
        val view = View(RuntimeEnvironment.getApplication())
        // The height starts at 0; the width of 10 is never touched by the listener.
        view.layoutParams = ViewGroup.LayoutParams(10, 0)
        var calls = 0
        val listener = HeightAnimatorListener(view, 120) { calls++ }
        val animator = ValueAnimator.ofInt(0, 120)
        // The animator is never started. Setting the fraction alone sets its value: half of 0..120
        // gives 60.
        listener.onAnimationUpdate(animator.apply { setCurrentFraction(0.5f) })
        assertEquals(60, view.layoutParams.height)
        assertEquals(0, calls)
        listener.onAnimationUpdate(animator.apply { setCurrentFraction(1f) })
        assertEquals(120, view.layoutParams.height)
        // The callback runs once, only when the height reaches the 120 target.
        assertEquals(1, calls)
    }
}
