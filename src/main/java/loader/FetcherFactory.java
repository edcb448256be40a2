package loader;

/**
 * Builds an image model loader.
 */
public interface FetcherFactory {

    /**
     * The registry supplies what the loader is built from.
     */
    DataFetcher createFetcher(LoaderRegistry registry);
}
