package retry

/** A retry in progress; [messageRes] is the message shown meanwhile (0: none). */
data class RetryState(@JvmField val messageRes: Int)
