package imageloading;

import android.content.Context;

import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.size.Precision;
import coil.target.Target;

/**
 * Fields of one image request, built into a Coil ImageRequest. The cache policies and the
 * precision are enum numbers counted from 1 (0 leaves Coil's default).
 */
public final class LoadRequestBuilder {
    private final Context context;
    public Object data;
    public int memoryCachePolicy;
    public int diskCachePolicy;
    public Target target;
    public String memoryCacheKey;
    public String diskCacheKey;
    public int precision;

    public LoadRequestBuilder(Context context) {
        this.context = context;
    }

    public LoadRequest build() {
        ImageRequest.Builder builder = new ImageRequest.Builder(context).data(data).target(target)
                .memoryCacheKey(memoryCacheKey).diskCacheKey(diskCacheKey);
        if (memoryCachePolicy > 0) {
            builder.memoryCachePolicy(CachePolicy.values()[memoryCachePolicy - 1]);
        }
        if (diskCachePolicy > 0) {
            builder.diskCachePolicy(CachePolicy.values()[diskCachePolicy - 1]);
        }
        if (precision > 0) {
            builder.precision(Precision.values()[precision - 1]);
        }
        return new LoadRequest(builder.build());
    }
}
