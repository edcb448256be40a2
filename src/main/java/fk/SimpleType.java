package fk;

/**
 * kotlin-reflect's simple type.
 */
public interface SimpleType {
}
