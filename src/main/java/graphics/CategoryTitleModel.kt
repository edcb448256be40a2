package graphics

/** A text shadow (compose Shadow). */
typealias CategoryTitleModel = androidx.compose.ui.graphics.Shadow
