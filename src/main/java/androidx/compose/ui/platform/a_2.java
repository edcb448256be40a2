package androidx.compose.ui.platform;

import android.content.Context;

import runtime.Composition;

/** A compose view (AbstractComposeView) whose current composition is kept in c. */
public abstract class a_2 extends AbstractComposeView {
    public Composition c;

    public a_2(Context context) {
        super(context);
    }
}
