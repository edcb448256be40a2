package utils;

import android.graphics.Color;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Coroutine, list and colour helpers of the layer render code.
 */
public final class CoroutineBuilders {

    private CoroutineBuilders() {
    }

    /** Launches block in scope; a null context or start takes the default. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object start, Function2 block, int mask) {
        // mask is not read here; defaults come from type checks instead. A start that is not a
        // CoroutineStart means DEFAULT.
        return BuildersKt.launch(scope,
                context != null ? context : EmptyCoroutineContext.INSTANCE,
                start instanceof CoroutineStart ? (CoroutineStart) start : CoroutineStart.DEFAULT,
                block);
    }

    /** A copy of the list. */
    public static <T> List<T> toList(List<? extends T> list) {
        // Later changes to list do not show in the returned copy.
        return CollectionsKt.toList(list);
    }

    /** True when colorHex parses as a colour. */
    public static boolean isColorValid(String colorHex) {
        // Null or empty text counts as invalid without calling parseColor.
        if (colorHex == null || colorHex.isEmpty()) {
            return false;
        }
        try {
            // parseColor throws IllegalArgumentException for text it cannot read, which counts as
            // invalid.
            Color.parseColor(colorHex);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
