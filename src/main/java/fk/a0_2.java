package fk;

/**
 * kotlin-reflect's flexible type.
 */
public interface a0_2 {
}
