package nh;

/**
 * A pair of values: a is the first, b the second.
 */
public final class j_2 {
    public final Object a;
    public final Object b;

    public j_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
