package jvm;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** Kotlin's null checks (kotlin.jvm.internal.Intrinsics) and the Channel() factory, as the premium screen calls them. */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** Channel(capacity) with Kotlin's default-argument mask. */
    public static <E> Channel<E> createChannel(int capacity, Object onBufferOverflow, int mask) {
        // Bit 1 of the mask means capacity was not given, so a rendezvous channel is built.
        // onBufferOverflow is ignored and overflow always suspends.
        return ChannelKt.Channel((mask & 1) != 0 ? Channel.RENDEZVOUS : capacity, BufferOverflow.SUSPEND, null);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // These forward to Kotlin's own checks, so the exceptions and messages thrown are
        // Kotlin's.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
