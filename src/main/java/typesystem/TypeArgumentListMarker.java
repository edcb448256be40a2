/*
 * Member-free marker, implemented by SafeTypeList and returned by TypeSystemContext.p0.
 */
package typesystem;

public interface TypeArgumentListMarker {
}
