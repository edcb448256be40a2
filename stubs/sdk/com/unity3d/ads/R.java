package com.unity3d.ads;

/** Stands in for the Unity Ads SDK's R, which re-exports the lifecycle library's view ids. */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int view_tree_lifecycle_owner = androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner;

        private id() {
        }
    }
}
