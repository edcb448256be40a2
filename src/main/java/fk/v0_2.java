package fk;

/**
 * kotlin-reflect's type projection (a type argument).
 */
public interface v0_2 extends typesystem.TypeArgumentMarker {
}
