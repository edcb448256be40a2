package fk;

/**
 * kotlin-reflect's definitely-not-null type.
 */
public interface DefinitelyNotNullType {
}
