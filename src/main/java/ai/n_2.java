package ai;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function; the suspend blocks take (receiver, continuation).
 */
public interface n_2 extends Function2<Object, Object, Object> {
}
