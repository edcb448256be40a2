package loader;

import android.content.res.AssetManager;

/**
 * Builds the fetcher of an asset path.
 */
public interface AssetFetcherFactory {

    /**
     * path is an asset path in the form AssetManager takes it.
     */
    com.bumptech.glide.load.data.AssetPathFetcher createAssetFetcher(AssetManager assets, String path);
}
