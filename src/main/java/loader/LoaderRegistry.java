package loader;

/**
 * The registry a loader factory builds its loader from.
 */
public interface LoaderRegistry {
}
