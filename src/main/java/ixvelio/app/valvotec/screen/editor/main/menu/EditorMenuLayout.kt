/*
 * Resizable editor panel that the user drags by its top strip between a minimum and a maximum
 * fraction of the screen height. onInterceptTouchEvent records where a touch starts, resizes the
 * panel live on moves, and on release snaps it to the max or min height. Each old and new height
 * is reported through callback.
 */
package ixvelio.app.valvotec.screen.editor.main.menu

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import dimenutils.dp

import editormenu.AnimationEndCallbacks
import ui.HeightAnimatorListener

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class EditorMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {

        /**
         * The duration in milliseconds equals the pixel distance, so growing from 800 to 1400
         * takes 600 ms and a zero change ends at once.
         */
        fun animateHeight(view: View, newHeight: Int, cb: () -> Unit) {
            val currentHeight = view.height
            val anim = ValueAnimator.ofInt(currentHeight, newHeight)
            anim.addUpdateListener(HeightAnimatorListener(view, newHeight, cb))
            anim.duration = abs(newHeight - currentHeight).toLong()
            anim.start()
        }
    }

    private var startedInHandle = false
    private var touchStartY = 0f
    private var hasMoved = false
    var callback: ((Int, Int) -> Unit)? = null
    /**
     * Heights use whole-screen pixels with integer division, so on a 2400 px screen they are 800,
     * 1200 and 1400.
     */
    private val minHeight = Resources.getSystem().displayMetrics.heightPixels * 4 / 12
    private val middleHeight = Resources.getSystem().displayMetrics.heightPixels * 6 / 12
    private val maxHeight = Resources.getSystem().displayMetrics.heightPixels * 7 / 12
    var previousHeight = middleHeight

    /** The panel height the editor opens with. */
    val defaultMenuHeight: Int
        get() = middleHeight

    /**
     * A drag needs a touch that began in the top 80 dp and moved past 29 px. Positive values
     * (finger moving up) grow the panel until maxHeight, and negative values shrink it until
     * minHeight.
     */
    private fun canDragBy(by: Float): Boolean {
        if (!startedInHandle || !hasMoved) {
            return false
        }
        return if (by == 0f) {
            false
        } else if (by > 0 && height >= maxHeight) {
            false
        } else {
            !(by < 0 && height <= minHeight)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val panelHeight = dp(80f)
                touchStartY = event.y
                startedInHandle = event.y <= panelHeight
                hasMoved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dragBy = touchStartY - event.y
                if (!hasMoved) {
                    hasMoved = abs(dragBy) > 29f
                }
                if (canDragBy(dragBy)) {
                    // The new height is the current height plus the distance since ACTION_DOWN,
                    // clamped to min and max. For example, at 1200 with dragBy 50 it becomes 1250.
                    val targetHeight = min(maxHeight, height + dragBy.toInt())
                    val updateHeight = max(targetHeight, minHeight)
                    callback?.invoke(height, updateHeight)
                    val params = layoutParams
                    params.height = updateHeight
                    layoutParams = params
                }
            }
            MotionEvent.ACTION_UP -> {
                val dragBy = touchStartY - event.y
                if (canDragBy(dragBy)) {
                    // Snap to the max or min height, using the middle height as the threshold for short drags
                    val targetHeight = if (dragBy > 8f) maxHeight else {
                        // A shorter upward drag goes to max when the height is at least middle. A
                        // downward drag of at most 8 px goes to max only when the height is above
                        // middle. For example, dragBy -5 at 1300 snaps to max, while dragBy -20
                        // snaps to min.
                        if ((dragBy > 0 && height >= middleHeight) || (!(dragBy > 0) && !(dragBy < -8f) && (!(dragBy < 0) || height > middleHeight))) maxHeight else minHeight
                    }
                    if (targetHeight != height) {
                        callback?.invoke(height, targetHeight)
                        animateHeight(this, targetHeight, AnimationEndCallbacks.NONE)
                        return true
                    }
                }
                return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * The view's own display height is halved here, and the prior height is kept in
     * previousHeight.
     */
    fun setHeightToMiddle(cb: () -> Unit) {
        previousHeight = height
        val newHeight = resources.displayMetrics.heightPixels / 2
        animateHeight(this, newHeight, cb)
    }
}
