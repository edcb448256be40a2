/*
 * Grows or shrinks a view's height frame by frame. The callback runs only when an emitted frame
 * equals targetHeight exactly.
 */
package ui

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorListener(val view: View, val targetHeight: Int, val callback: () -> Unit) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        // The animator must emit Int values, otherwise this cast throws.
        val value = animation.animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = value
        // Reassigning layoutParams makes the view apply the new height.
        view.layoutParams = layoutParams
        if (value == targetHeight) {
            callback()
        }

    }

}
