package androidx.compose.ui.platform;

/** A compose view's pooling-container listener: releasing it disposes the view's composition. */
public final class ComposeViewPoolingListener {
    /**
     * Only the view is held; nothing is registered here.
     */
    public final a_2 view;

    public ComposeViewPoolingListener(a_2 view) {
        this.view = view;
    }
}
