/*
 * Member-free SimpleTypeMarker subtype; TypeSystemContext.p returns one.
 */
package typesystem;

public interface ClassifierType extends SimpleTypeMarker {
}
