package templates;

/** Packed text ranges: start in the high 32 bits, end in the low 32 bits. */
public final class Template552x686Model {
    public static int marker;

    private Template552x686Model() {
    }

    public static int getEnd(long range) {
        // Keeps the low 32 bits, so 0x0000000300000007L gives end 7.
        return (int) (range & 0xffffffffL);
    }
}
