package loader;

/**
 * Loads images from bytes through the given converter.
 */
public final class AppAudioModel implements DataFetcher {
    public final DataClassProvider converter;

    public AppAudioModel(DataClassProvider converter) {
        this.converter = converter;
    }
}
