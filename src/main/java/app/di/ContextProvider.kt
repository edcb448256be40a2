/*
 * Supplies the stored context to Koin definitions. Node 0 casts it to Application, which throws
 * ClassCastException if it is not one; every other node returns it unchanged.
 */
package app.di

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProvider(
    val context: Context,
    val node: Int
) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when(node) {
        0 -> context as Application
        else -> context
    }

}
