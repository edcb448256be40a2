package com.facebook.internal

/** Stand-in for the Facebook SDK's FacebookRequestErrorClassification (not served): error codes by kind. */
class FacebookRequestErrorClassification(
    val otherErrors: Map<Int, Set<Int>?>?,
    val transientErrors: Map<Int, Set<Int>?>?,
    val loginRecoverableErrors: Map<Int, Set<Int>?>?,
    val otherRecoveryMessage: String?,
    val transientRecoveryMessage: String?,
    val loginRecoverableRecoveryMessage: String?,
) {
    companion object {
        @JvmField
        var e: FacebookRequestErrorClassification? = null
    }
}
