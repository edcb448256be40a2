package com.bumptech.glide.load.data;

/**
 * Image data fetcher.
 */
public interface DataFetcher {
}
