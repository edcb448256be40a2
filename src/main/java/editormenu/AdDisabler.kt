package editormenu

/**
 * The no-op callback run when a menu height animation ends.
 */
object AdDisabler {

    @JvmField
    val g: () -> Unit = {}
}
