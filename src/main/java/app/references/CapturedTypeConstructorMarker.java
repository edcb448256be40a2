package app.references;

/**
 * kotlin-reflect's captured type constructor.
 */
public interface CapturedTypeConstructorMarker {
}
