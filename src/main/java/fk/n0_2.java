package fk;

/**
 * kotlin-reflect's type variance.
 */
public interface n0_2 {
}
