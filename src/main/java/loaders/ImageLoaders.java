package loaders;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;
import imageloading.LoadRequest;

/** The app's Coil image loader. */
public final class ImageLoaders {
    private final ImageLoader loader;

    private ImageLoaders(ImageLoader loader) {
        this.loader = loader;
    }

    public static ImageLoaders get(Context context) {
        return new ImageLoaders(Coil.imageLoader(context));
    }

    public void enqueue(LoadRequest request) {
        loader.enqueue(request.request);
    }
}
