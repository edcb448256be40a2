package app.callbacks

/**
 * Kind 3: a permission answer; the action runs only when the permission was granted.
 */
class ActionWrapper(private val kind: Int, private val action: () -> Any?) : (Any?) -> Any? {
    override fun invoke(granted: Any?): Any? {
        // A null or false answer, or any other kind, does nothing.
        if (kind == 3 && granted == true) {
            action()
        }
        return Unit
    }
}
