package cl;

/**
 * kotlinx-serialization's CompositeEncoder: writes the elements of one structure.
 */
public interface CompositeEncoder {

    /** encodeNullableSerializableElement */
    void encodeNullableSerializableElement(bl.SerialDescriptor descriptor, int index, al.KSerializer serializer, Object value);

    /** endStructure */
    void a(bl.SerialDescriptor descriptor);
}
