package common

/** Actions a dialog button does by default. */
object DefaultActions {
    /** Does nothing. */
    @JvmField
    val NO_OP: () -> Unit = {}
}
