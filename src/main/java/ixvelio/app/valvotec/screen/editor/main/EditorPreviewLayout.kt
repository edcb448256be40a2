package ixvelio.app.valvotec.screen.editor.main

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.valvotec.data.template.AspectRatio

/**
 * The frame of the editor preview; it holds the template's aspect ratio, and the activity sizes it
 * to that ratio through its layout params.
 */
class EditorPreviewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var ratio: AspectRatio? = null

    /**
     * Each new ratio triggers a layout pass; this view only holds the ratio.
     */
    fun setAspectRatio(ratio: AspectRatio) {
        this.ratio = ratio
        requestLayout()
    }
}
