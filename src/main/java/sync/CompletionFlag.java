package sync;

/**
 * Says whether a result is ready; waiters wait on the flag itself.
 */
public final class CompletionFlag {
    /**
     * Volatile, so a waiter on another thread sees the write to done.
     */
    public volatile boolean done;
}
