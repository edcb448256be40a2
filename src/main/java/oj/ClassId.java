package oj;

/**
 * kotlin-reflect's ClassId: names a class in an annotation argument.
 */
public final class ClassId {
}
