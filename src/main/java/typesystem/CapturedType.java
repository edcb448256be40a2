/*
 * Member-free SimpleTypeMarker subtype, taken by TypeSystemContext.Q.
 */
package typesystem;

public interface CapturedType extends SimpleTypeMarker {
}
