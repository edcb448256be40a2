package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Sequences built from a seed and a next-value function. */
public final class SequenceGenerators {
    private SequenceGenerators() {
    }

    /**
     * A null seed gives an empty sequence; the sequence ends at the first null from next.
     */
    public static Sequence generateSequence(Object seed, Function1 next) {
        return kotlin.sequences.SequencesKt.generateSequence(seed, next);
    }
}
