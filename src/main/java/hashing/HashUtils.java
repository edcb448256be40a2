package hashing;

/**
 * Hash folding as in generated equals/hashCode: starting from seed, the values alternate
 * multiplier, addend, multiplier, addend... and a trailing multiplier.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(int seed, int... steps) {
        int result = seed;
        // Int arithmetic wraps on overflow, as a hashCode may; with no steps the seed is returned.
        for (int i = 0; i < steps.length; i++) {
            // Even indexes multiply and odd indexes add, so combine(1, 31, 5, 31) gives
            // (1*31+5)*31 = 1116.
            if (i % 2 == 0) {
                result *= steps[i];
            } else {
                result += steps[i];
            }
        }
        return result;
    }

    /** (hash + the value's hash, 0 for null) times multiplier: one step of a generated hashCode. */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + (value != null ? value.hashCode() : 0)) * multiplier;
    }
}
