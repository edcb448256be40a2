package app.di

import android.app.Application
import android.content.Context

/**
 * Koin-style definition lambda; node picks which type the same context is returned as.
 */
class ContextProvider(
    val context: Context,
    val node: Int
) : (tm.b_2, qm.a_2) -> Any {

    override fun invoke(scope: tm.b_2, parameters: qm.a_2): Any = when(node) {
        // Throws ClassCastException if the supplied context is not an Application.
        0 -> context as Application
        else -> context
    }

}
