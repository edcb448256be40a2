package views;

import android.view.View;

import java.util.Iterator;

import androidx.core.view.ViewKt;

/** The sequence a generator yields: here a view and every descendant, depth first. */
public final class LambdaSequence implements Iterable<View> {
    private final DescendantsGenerator generator;

    /**
     * kind is not stored and has no effect.
     */
    public LambdaSequence(DescendantsGenerator generator, int kind) {
        this.generator = generator;
    }

    @Override
    public Iterator<View> iterator() {
        // Every call starts a new walk, which yields the view itself first and then its
        // descendants.
        return ViewKt.getAllViews(generator.view).iterator();
    }
}
