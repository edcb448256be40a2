package androidx.compose.ui.platform;

import kotlin.jvm.functions.Function1;

/** A one-argument predicate (kotlin Function1 returning a Boolean). */
public interface f0_2 extends Function1<Object, Object> {
}
