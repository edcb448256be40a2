package loader;

import android.net.Uri;

/**
 * Builds the fetcher of a content URI.
 */
public interface UriFetcherFactory {

    /**
     * Returns Glide's DataFetcher, not this package's DataFetcher.
     */
    com.bumptech.glide.load.data.DataFetcher createUriFetcher(Uri uri);
}
