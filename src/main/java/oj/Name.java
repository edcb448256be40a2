package oj;

/**
 * kotlin-reflect's Name: an identifier read from a class file.
 */
public final class Name {

    private final String name;

    public Name(String name) {
        this.name = name;
    }

    /** The name as a string. */
    public String asString() {
        // Returns the name exactly as it was given, unchecked.
        return name;
    }
}
