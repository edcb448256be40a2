package modifier

import androidx.compose.ui.Modifier
import composition.ComposeContext

/** A modifier element whose real chain is made by [factory] when it is composed. */
class ComposedChainElement(
    @JvmField val inspectorInfo: (Any?) -> Unit,
    @JvmField val factory: (Modifier, ComposeContext, Int) -> Modifier,
) : Modifier.Element
