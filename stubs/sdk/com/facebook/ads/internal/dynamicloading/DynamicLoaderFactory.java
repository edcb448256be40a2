package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

/**
 * Stand-in for Facebook Audience Network's dynamic loader (com.facebook.android:audience-network-sdk,
 * not served by the registry): makes the implementations of its views.
 */
public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoader makeLoader(Context context) {
        return new DynamicLoader();
    }

    public static final class DynamicLoader {
        public MediaView.MediaViewApi createMediaViewApi() {
            return new MediaView.MediaViewApi();
        }
    }
}
