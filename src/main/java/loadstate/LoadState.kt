package loadstate

/** The load state of a screen's content: loading, loaded, or failed with a message to show. */
open class LoadState {
    /**
     * Loading and Loaded are singletons, so check them with is or ==.
     */
    object Loading : LoadState()

    object Loaded : LoadState()
}

/** A failed load or save; [messageRes] is the message shown with the retry action. */
abstract class FailedState(val messageRes: Int) : LoadState()
