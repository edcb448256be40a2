package fk;

/**
 * kotlin-reflect's unwrapped type.
 */
public interface UnwrappedType {
}
