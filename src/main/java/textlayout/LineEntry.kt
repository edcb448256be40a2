package textlayout

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextDecoration
import kotlin.jvm.internal.f0_2

/** One line of laid-out text and its paragraph. */
class LineEntry(@JvmField val paragraph: Paragraph) {
    interface Paragraph {
        fun paint(canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow, decoration: TextDecoration, style: f0_2, blendMode: Int)

        fun height(): Float
    }
}
