package support

import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, in real time too, until [condition] holds; fails after 15 s naming [what]. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        // A condition already true returns at once, without running the looper.
        assertTrue("timed out: $what", System.currentTimeMillis() < end)
        // The editor's loading delays run on the main looper's clock, so it is moved on too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Clicks [view] past the safe-click interval, then lets the main looper run. */
fun click(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper until [found] gives a value; fails after 10 s. */
fun <T> await(found: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Moves the looper clock 50 ms per round, so delayed posts run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        found()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("not shown in time")
}
