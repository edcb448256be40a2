package rh;

import kotlin.coroutines.Continuation;

/**
 * Continuation passed through the app's coroutine blocks.
 */
public interface BlockContinuation extends Continuation<Object> {
}
