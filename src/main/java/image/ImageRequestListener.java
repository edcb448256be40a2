package image;

/**
 * Tag for image request listeners.
 */
public interface ImageRequestListener {
}
