package graphics

/** A paint source (compose Brush). */
typealias BrushSource = androidx.compose.ui.graphics.Brush
