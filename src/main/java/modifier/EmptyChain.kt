package modifier

import androidx.compose.ui.Modifier

/** The empty modifier chain. */
object EmptyChain {
    /**
     * The Modifier companion itself, the start of every chain; JvmField gives Java a static field.
     */
    @JvmField
    val instance: Modifier = Modifier
}
