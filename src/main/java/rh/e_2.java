package rh;

import kotlin.coroutines.Continuation;

/**
 * Continuation passed through the app's coroutine blocks.
 */
public interface e_2 extends Continuation<Object> {
}
