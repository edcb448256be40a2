package typesystem;

/**
 * Marker for any type the type checker works on (kotlin-reflect's type model).
 */
public interface TypeMarker {
}
