package typesystem;

/**
 * Marker for a type constructor (kotlin-reflect's type model).
 */
public interface TypeConstructorMarker {
}
