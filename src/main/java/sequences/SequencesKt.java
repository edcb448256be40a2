package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Sequence helpers. */
public final class SequencesKt {
    private SequencesKt() {
    }

    /**
     * Returns null both for an empty sequence and for a null first element.
     */
    public static Object firstOrNull(Sequence sequence) {
        return kotlin.sequences.SequencesKt.firstOrNull(sequence);
    }

    /**
     * This is lazy: the transform runs while iterating, and null results are dropped.
     */
    public static Sequence mapNotNull(Sequence sequence, Function1 transform) {
        return kotlin.sequences.SequencesKt.mapNotNull(sequence, transform);
    }
}
