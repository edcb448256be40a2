package imagerequest;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

/**
 * Coil's request builder with the loaded data kept in a field.
 */
public final class ImageRequestBuilder {
    public Object data;
    private final ImageRequest.Builder builder;

    public ImageRequestBuilder(Context context) {
        this.builder = new ImageRequest.Builder(context);
    }

    public ImageRequestBuilder target(ImageView imageView) {
        builder.target(imageView);
        return this;
    }

    public ImageRequestBuilder crossfade() {
        builder.crossfade(true);
        return this;
    }

    public ImageRequestBuilder placeholder(int drawableRes) {
        builder.placeholder(drawableRes);
        return this;
    }

    public ImageRequest build() {
        return builder.data(data).build();
    }
}
