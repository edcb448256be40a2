package com.google.android.material.textfield

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/** Kind 3: the cutout editor's compare button shows the original while it is held. */
class CompareTouchListener(private val owner: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Other kinds leave the event unconsumed.
        if (kind != 3) return false
        val pad = (owner as RemoveBackgroundMainEditorFragment).binding?.vSnapPad ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> pad.showOriginal(true)
            // On release, the pad goes back to the original-image toggle's state rather than
            // always hiding the original.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pad.showOriginal(owner.binding?.originalImage?.isSelected == true)
        }
        // DOWN has to be consumed for the matching UP or CANCEL to arrive here.
        return true
    }
}
