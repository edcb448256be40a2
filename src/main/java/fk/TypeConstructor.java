package fk;

/**
 * kotlin-reflect's type constructor of a simple type.
 */
public interface TypeConstructor {
}
