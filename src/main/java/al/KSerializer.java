package al;

/**
 * kotlinx-serialization's KSerializer: writes a value through an Encoder and reads it back from a
 * Decoder, shaped by its descriptor.
 */
public interface KSerializer {

    bl.SerialDescriptor getDescriptor();

    void serialize(cl.Encoder encoder, Object value);

    Object deserialize(cl.Decoder decoder);
}
