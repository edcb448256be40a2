package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cutout.CutoutEditorViewModel
import removebg.editor.handlers.EditorViewModel

/**
 * A fragment's view model lazy; kind 13 is the cutout view model, 14 the cutout editor's own, each
 * from the store [ownerProducer] gives.
 */
class ViewModelLazyInitializer<T>(
    private val fragment: Fragment,
    private val qualifier: Any?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: Any?,
    private val factoryProducer: Any?,
    private val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // The provider uses the owner's store with its default factory.
        val provider = ViewModelProvider(ownerProducer())
        // Kind 13 gives the cutout view model; every other kind, not only 14, gives the cutout
        // editor's own.
        val model: ViewModel = when (kind) {
            13 -> provider[CutoutEditorViewModel::class.java]
            else -> provider[EditorViewModel::class.java]
        }
        return model as T
    }
}
