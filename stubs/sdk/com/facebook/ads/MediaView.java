package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network's MediaView (com.facebook.android:audience-network-sdk,
 * not served by the registry): the view's API objects and the parameters it was built with.
 */
public class MediaView extends FrameLayout {
    public final ConstructorParams mConstructorParams;
    public Object mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;

    public MediaView(Context context) {
        super(context);
        // mMediaViewApi stays null, while Audience Network's constructor creates and initialises
        // it.
        mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(Object api) {
        mAdComponentViewApi = api;
    }

    public static final class ConstructorParams {
        private final Context context;

        public ConstructorParams(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    /** The media view's implementation; initialize() binds it to the view. */
    public static class MediaViewApi {
        public MediaView view;

        public void initialize(ConstructorParams params, MediaView view) {
            this.view = view;
        }
    }
}
