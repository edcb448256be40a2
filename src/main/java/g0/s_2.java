package g0;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparators selected by kind; 15 orders pairs by their first value.
 */
public final class s_2 implements Comparator {
    public final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }

    /**
     * A non-Pair or non-Comparable first value throws ClassCastException; null first values sort
     * first.
     */
    @Override
    public final int compare(Object first, Object second) {
        // Kind 15, the only one in use: pairs by their first value.
        return ComparisonsKt.compareValues((Comparable) ((kotlin.Pair) first).getFirst(), (Comparable) ((kotlin.Pair) second).getFirst());
    }
}
