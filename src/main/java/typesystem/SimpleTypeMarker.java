/*
 * Member-free TypeMarker subtype, the base of CapturedType and ClassifierType.
 */
package typesystem;

public interface SimpleTypeMarker extends TypeMarker {
}
