package loader;

/**
 * Turns loaded bytes into the data class an image decoder reads.
 */
public interface DataClassProvider {

    /**
     * Names the type that createStream returns.
     */
    Class getDataClass();

    Object createStream(byte[] bytes);
}
