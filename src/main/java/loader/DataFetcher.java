package loader;

/**
 * An image model loader built by a loader factory.
 */
public interface DataFetcher {
}
