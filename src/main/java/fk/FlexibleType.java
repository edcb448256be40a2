package fk;

/**
 * kotlin-reflect's flexible type.
 */
public interface FlexibleType {
}
