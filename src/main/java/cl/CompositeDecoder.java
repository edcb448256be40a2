package cl;

/**
 * kotlinx-serialization's CompositeDecoder: reads the elements of one structure.
 */
public interface CompositeDecoder {

    /** decodeSequentially */
    boolean l();

    /** decodeElementIndex: the next element's index, or -1 when the structure ends. */
    int A(bl.SerialDescriptor descriptor);

    /** decodeNullableSerializableElement */
    Object w(bl.SerialDescriptor descriptor, int index, al.KSerializer serializer, Object previousValue);

    /** endStructure */
    void a(bl.SerialDescriptor descriptor);
}
