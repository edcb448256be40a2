/*
 * Three constants, the result type of TypeSystemContext.F.
 */
package typesystem;

public enum ConstraintOrigin {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
