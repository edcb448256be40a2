package c8

import h0.SharingConfig
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Coroutine and flow helpers.
 */
object l_2 {
    /**
     * A supervisor job: a failing child cancels neither its siblings nor the parent.
     */
    @JvmStatic
    fun a(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun <T : Any> r(flow: Flow<T?>): Flow<T> = flow.filterNotNull()

    /**
     * Suspends until the first value and throws NoSuchElementException if the flow ends empty.
     */
    @JvmStatic
    suspend fun <T> u(flow: Flow<T>): T = flow.first()

    /**
     * Sharing setup for a replay of 1: the default channel capacity (64) less the replay,
     * suspending on overflow.
     */
    @JvmStatic
    fun h(upstream: Flow<*>): SharingConfig =
        SharingConfig(upstream, 64 - 1, BufferOverflow.SUSPEND, EmptyCoroutineContext)

    /**
     * Collects upstream into shared in scope as started commands; initialValue eg.g_2.e means
     * the replay cache is reset on STOP_AND_RESET_REPLAY_CACHE.
     */
    @JvmStatic
    fun <T> C(
        scope: CoroutineScope,
        context: CoroutineContext,
        upstream: Flow<T>,
        shared: MutableSharedFlow<T>,
        started: SharingStarted,
        initialValue: Any?,
    ): Job {
        // The other modes start undispatched, so they watch subscriptionCount before launch
        // returns.
        val start = if (started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        return scope.launch(context, start) {
            when {
                started === SharingStarted.Eagerly -> upstream.collect(shared)
                started === SharingStarted.Lazily -> {
                    // Waits for the first subscriber, and after that the upstream is never
                    // stopped.
                    shared.subscriptionCount.first { it > 0 }
                    upstream.collect(shared)
                }
                else -> started.command(shared.subscriptionCount)
                    .distinctUntilChanged()
                    .collectLatest {
                        // collectLatest cancels the running upstream collection on each new
                        // command, which is how STOP ends it. distinctUntilChanged keeps a
                        // repeated START from restarting it.
                        when (it) {
                            SharingCommand.START -> upstream.collect(shared)
                            SharingCommand.STOP -> {}
                            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                                if (initialValue === eg.g_2.e) {
                                    shared.resetReplayCache()
                                } else {
                                    // Any other initial value is emitted in place of the replay
                                    // cache.
                                    @Suppress("UNCHECKED_CAST")
                                    shared.tryEmit(initialValue as T)
                                }
                            }
                        }
                    }
            }
        }
    }
}
