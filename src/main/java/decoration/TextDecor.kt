package decoration

/** A text decoration (compose TextDecoration). */
typealias TextDecor = androidx.compose.ui.text.style.TextDecoration
