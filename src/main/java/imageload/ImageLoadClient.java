package imageload;

import coil.ImageLoader;
import coil.request.Disposable;
import coil.request.ImageRequest;

/**
 * A Coil image loader that runs requests in the background.
 */
public final class ImageLoadClient {
    private final ImageLoader loader;

    public ImageLoadClient(ImageLoader loader) {
        this.loader = loader;
    }

    public Disposable enqueue(ImageRequest request) {
        return loader.enqueue(request);
    }
}
