package loader;

import android.content.res.AssetManager;

/**
 * Loads images from app assets through the factory's asset fetchers.
 */
public final class AssetFetcher implements DataFetcher {
    public final AssetManager assets;
    public final AssetFetcherFactory factory;

    public AssetFetcher(AssetManager assets, AssetFetcherFactory factory) {
        // Both are kept as given; the factory builds one fetcher per asset path.
        this.assets = assets;
        this.factory = factory;
    }
}
