package editormenu

/**
 * The no-op callback run when a menu height animation ends.
 */
object AnimationEndCallbacks {

    /**
     * JvmField makes NONE a plain static field for Java callers.
     */
    @JvmField
    val NONE: () -> Unit = {}
}
