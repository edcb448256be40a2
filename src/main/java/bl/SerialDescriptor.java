package bl;

/**
 * kotlinx-serialization's SerialDescriptor: the serial name and elements of a serializable class.
 */
public interface SerialDescriptor {
}
