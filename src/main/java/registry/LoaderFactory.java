package registry;

/**
 * Tag for loader factories.
 */
public interface LoaderFactory {
}
