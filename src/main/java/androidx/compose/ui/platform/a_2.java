package androidx.compose.ui.platform;

import android.content.Context;

import runtime.Composition;

/** A compose view (AbstractComposeView) whose current composition is kept. */
public abstract class a_2 extends AbstractComposeView {
    /**
     * Starts null until a composition is assigned.
     */
    public Composition composition;

    public a_2(Context context) {
        super(context);
    }
}
