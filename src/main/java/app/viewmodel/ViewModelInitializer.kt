package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import home.TemplateViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazy Koin view model of a fragment, by kind (8: the home TemplateViewModel), from the store the
 * owner producer gives (the activity's, for a view model shared with it).
 */
class ViewModelInitializer<T : ViewModel>(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
    private val kind: Int
) : () -> T {

    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Only kind 8 maps to a class; any other kind throws, but only when the lazy is first
        // read.
        val modelClass = when (kind) {
            8 -> TemplateViewModel::class
            else -> error("No view model for kind $kind")
        }
        // The owner producer's store decides sharing: the activity's store gives the instance the
        // activity sees. Without an extras producer, the fragment's default extras apply.
        return resolveViewModel(
            modelClass,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        ) as T
    }
}
