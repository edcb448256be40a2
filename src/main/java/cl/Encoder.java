package cl;

/**
 * kotlinx-serialization's Encoder.
 */
public interface Encoder {

    /** beginStructure */
    CompositeEncoder c(bl.SerialDescriptor descriptor);
}
