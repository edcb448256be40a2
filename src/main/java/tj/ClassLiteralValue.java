package tj;

/**
 * kotlin-reflect's class literal value in an annotation argument.
 */
public final class ClassLiteralValue {
}
