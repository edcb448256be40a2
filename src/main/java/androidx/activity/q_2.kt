/*
 * Wraps a back-dispatcher call as a zero-argument function, so it can be passed where a callback
 * is expected.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.activity

import kotlin.jvm.internal.Lambda

/**
 * Kind 0 calls owner.onBackPressed(); every other kind calls owner.updateBackInvokedCallbackState().
 */
class q_2(@JvmField val owner: OnBackPressedDispatcher, @JvmField val kind: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
        // Both the outer and inner branches test kind again, so the call made depends on kind
        // alone.
        when (kind) {
            0 -> {
                when (kind) {
                    0 -> owner.onBackPressed()
                    else -> owner.updateBackInvokedCallbackState()
                }
            }
            else -> {
                when (kind) {
                    0 -> owner.onBackPressed()
                    else -> owner.updateBackInvokedCallbackState()
                }
            }
        }

        // Returns Unit after the single dispatcher call.
        return Unit
    }

}
