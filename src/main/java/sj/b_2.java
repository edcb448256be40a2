package sj;

/**
 * kotlin-reflect's constant value of a type argument.
 */
public interface b_2 {
}
