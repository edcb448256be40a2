/*
 * Member-free TypeMarker subtype, accepted by TypeSystemContext.d0 and n.
 */
package typesystem;

public interface FlexibleTypeMarker extends TypeMarker {
}
