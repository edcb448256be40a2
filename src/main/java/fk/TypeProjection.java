package fk;

/**
 * kotlin-reflect's type projection (a type argument).
 */
public interface TypeProjection extends typesystem.TypeArgumentMarker {
}
