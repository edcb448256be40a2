package keys;

/** A key named by a string. */
public final class StringKey {
    public final String name;

    public StringKey(String name) {
        // Stored as given; a null name is not rejected.
        this.name = name;
    }
}
