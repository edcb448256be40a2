package channels;

/**
 * A channel of size float values, unset (null) at first.
 */
public final class FloatChannel {
    public final Float[] values;

    public FloatChannel(int size) {
        // The values are boxed so an unset slot is null, not 0.
        this.values = new Float[size];
    }
}
