package graphics

/** A drawing canvas (compose Canvas). */
typealias DrawCanvas = androidx.compose.ui.graphics.Canvas
