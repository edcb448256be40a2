package fk;

/**
 * kotlin-reflect's unwrapped type.
 */
public interface f1_2 {
}
