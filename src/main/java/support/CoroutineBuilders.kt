package support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/** Koin's view-model lookup and withContext. */
object CoroutineBuilders {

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

    suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}
