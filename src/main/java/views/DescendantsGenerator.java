package views;

import android.view.View;

/** The walk over a view and all its descendants. */
public final class DescendantsGenerator {
    public final View view;

    /**
     * continuation is not stored; only the view is kept.
     */
    public DescendantsGenerator(View view, Object continuation) {
        this.view = view;
    }
}
