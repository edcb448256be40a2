package inject

import android.content.ComponentCallbacks
import app.valvotec.store.AuthRepository
import org.koin.android.ext.android.get

/**
 * Lazy Koin dependency of a screen, by kind (3: the analytics tracker, registered as AuthRepository).
 */
class DependencyInitializer(private val owner: ComponentCallbacks, private val kind: Int) : () -> Any {

    /**
     * Resolves on every call; only kind 3 is supported, and any other kind throws
     * IllegalStateException.
     */
    override fun invoke(): Any = when (kind) {
        3 -> owner.get<AuthRepository>()
        else -> error("No dependency for kind $kind")
    }
}
