package modifier

/** A modifier chain (compose Modifier). */
typealias ModifierChain = androidx.compose.ui.Modifier
