package fold

import androidx.compose.ui.Modifier
import com.bumptech.glide.c_2
import composition.ComposeContext
import modifier.ComposedChainElement

/** Folds a chain into one with every composed element replaced by the chain it makes. */
class ComposeFold(private val composer: ComposeContext, kind: Int) : (Modifier, Modifier.Element) -> Modifier {
    override fun invoke(acc: Modifier, element: Modifier.Element): Modifier {
        // Composed elements are built now with this composer; plain ones pass through.
        val next = if (element is ComposedChainElement) {
            c_2.materialize(composer, element.factory(Modifier, composer, 0))
        } else {
            element
        }
        // then keeps the chain's left-to-right order.
        return acc.then(next)
    }
}
