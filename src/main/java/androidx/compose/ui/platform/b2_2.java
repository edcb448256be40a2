package androidx.compose.ui.platform;

/** A compose view's pooling-container listener: releasing it disposes the view's composition. */
public final class b2_2 {
    public final a_2 a;

    public b2_2(a_2 view) {
        this.a = view;
    }
}
