package loader;

/**
 * Loads images from bytes through the given converter.
 */
public final class ByteArrayFetcher implements DataFetcher {
    public final DataClassProvider converter;

    public ByteArrayFetcher(DataClassProvider converter) {
        // The converter decides both the data class and how the bytes become a stream.
        this.converter = converter;
    }
}
