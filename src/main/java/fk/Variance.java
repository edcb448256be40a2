package fk;

/**
 * kotlin-reflect's type variance.
 */
public interface Variance {
}
