package drawable

import android.graphics.drawable.Drawable

/** A drawable that runs its own animation frames; animate(true) schedules the next frame. */
abstract class DrawableWrapper : Drawable() {
    /**
     * Subclasses must schedule their next frame themselves when schedule is true.
     */
    abstract fun animate(schedule: Boolean)
}
