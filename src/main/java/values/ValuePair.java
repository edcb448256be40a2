package values;

/** A key and its value for a bundle. */
public final class ValuePair {
    public final String key;
    public final Object value;

    public ValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
