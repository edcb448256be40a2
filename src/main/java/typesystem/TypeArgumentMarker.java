package typesystem;

/**
 * Marker for a type argument or type parameter (kotlin-reflect's type model).
 */
public interface TypeArgumentMarker {
}
