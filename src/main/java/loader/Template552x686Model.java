package loader;

import android.content.res.AssetManager;

/**
 * Builds the fetcher of an asset path.
 */
public interface Template552x686Model {

    com.bumptech.glide.load.data.AssetPathFetcher createAssetFetcher(AssetManager assets, String path);
}
