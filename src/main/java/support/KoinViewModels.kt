package support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's view-model lookup. */
object KoinViewModels {

    /**
     * The casts change only generic types, which erasure leaves unchecked. The null third argument
     * is the key, so Koin picks its own.
     */
    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    fun resolveViewModel(
        modelClass: KClass<*>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: (() -> Any?)?
    ): ViewModel = org.koin.androidx.viewmodel.resolveViewModel(
        modelClass as KClass<ViewModel>, viewModelStore, null, extras, qualifier, scope, parameters as ParametersDefinition?
    )
}
