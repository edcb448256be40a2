package hashing;

/**
 * Hash folding of the generated Epoxy models (see HashUtils).
 */
public final class HashCodes {
    private HashCodes() {
    }

    /**
     * Delegates unchanged; HashUtils.combine describes how the steps alternate.
     */
    public static int combine(int seed, int... steps) {
        return HashUtils.combine(seed, steps);
    }
}
