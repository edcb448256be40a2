package scroll

import androidx.compose.ui.Modifier
import modifier.ComposedChainElement

/** Tests on modifier elements. */
object ChainPredicates {
    /**
     * True for any element that is not a ComposedChainElement.
     */
    @JvmField
    val notComposed: (Modifier.Element) -> Boolean = { it !is ComposedChainElement }
}
