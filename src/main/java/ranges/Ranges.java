package ranges;

import kotlin.ranges.RangesKt;

/** Range helpers. */
public final class Ranges {
    private Ranges() {
    }

    public static int coerceIn(int value, int min, int max) {
        // Clamps into min..max, so 12 in 0..10 gives 10; throws when min is greater than max.
        return RangesKt.coerceIn(value, min, max);
    }
}
