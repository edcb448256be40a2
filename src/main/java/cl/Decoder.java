package cl;

/**
 * kotlinx-serialization's Decoder.
 */
public interface Decoder {

    /** beginStructure */
    CompositeDecoder c(bl.SerialDescriptor descriptor);
}
