package textlayout

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextDecoration
import kotlin.jvm.internal.DrawStyle

/** One line of laid-out text and its paragraph. */
class LineEntry(@JvmField val paragraph: Paragraph) {
    interface Paragraph {
        /**
         * paint draws the paragraph with the given brush, alpha, shadow, decoration and style;
         * blendMode arrives as a plain Int.
         */
        fun paint(canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow, decoration: TextDecoration, style: DrawStyle, blendMode: Int)

        fun height(): Float
    }
}
