package oj;

/**
 * kotlin-reflect's Name: an identifier read from a class file.
 */
public final class f_2 {

    private final String name;

    public f_2(String name) {
        this.name = name;
    }

    /** The name as a string. */
    public String b() {
        return name;
    }
}
