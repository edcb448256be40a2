package imageclient;

import android.content.Context;

import coil.Coil;
import imageload.ImageLoadClient;

/**
 * The app's shared Coil image loader.
 */
public final class ImageClients {
    private ImageClients() {
    }

    public static ImageLoadClient get(Context context) {
        return new ImageLoadClient(Coil.imageLoader(context));
    }
}
