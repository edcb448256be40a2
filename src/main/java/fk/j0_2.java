package fk;

/**
 * kotlin-reflect's simple type.
 */
public interface j0_2 {
}
