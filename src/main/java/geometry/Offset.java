package geometry;

/** Packed x,y offsets. */
public final class Offset {
    public static int marker;

    /**
     * No instances; the class only holds its static field.
     */
    private Offset() {
    }
}
