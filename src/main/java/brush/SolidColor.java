package brush;

/** A brush that paints one packed compose colour. */
public final class SolidColor extends Brush {
    /**
     * Kept as a long because the packed compose colour does not fit an int.
     */
    public final long value;

    public SolidColor(long value) {
        this.value = value;
    }
}
