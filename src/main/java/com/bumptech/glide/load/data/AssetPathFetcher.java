package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

/**
 * Fetches an asset path's data; kind 0 reads it as a stream.
 */
public final class AssetPathFetcher implements DataFetcher {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    /**
     * Only keeps its arguments; the asset is not opened here.
     */
    public AssetPathFetcher(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
