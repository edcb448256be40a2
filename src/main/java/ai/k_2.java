package ai;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback, run by callers through invoke.
 */
public interface k_2 extends Function1<Object, Object> {
}
