package qi

import ti.c_2

/**
 * Stand-in for kotlin-reflect's ErrorReporter (kotlin-reflect internals, not in the build):
 * r(descriptor) reports a visibility that can't be inferred, o(descriptor, list) an incomplete class
 * hierarchy.
 */
interface v0_2 {
    fun r(descriptor: d_2)

    fun o(descriptor: c_2, list: ArrayList<*>)
}
