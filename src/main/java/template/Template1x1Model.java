package template;

/**
 * Tag for ad callbacks.
 */
public interface Template1x1Model {
}
