package imageloading;

import coil.request.ImageRequest;

/** An image request of the app, made by LoadRequestBuilder (a Coil ImageRequest). */
public final class LoadRequest {
    public final ImageRequest request;

    public LoadRequest(ImageRequest request) {
        this.request = request;
    }
}
