package composition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;

/** Runs groups and composition-local reads on the compose runtime's composer. */
public final class ComposeContextImpl implements ComposeContext {
    public final Composer composer;

    public ComposeContextImpl(Composer composer) {
        this.composer = composer;
    }

    /**
     * Each startGroup needs exactly one matching endGroup at the same nesting.
     */
    public void startGroup(int key) {
        composer.startReplaceableGroup(key);
    }

    /**
     * isNode is ignored. Every group ends as a replaceable group, which pairs with startGroup.
     */
    public void endGroup(boolean isNode) {
        composer.endReplaceableGroup();
    }

    public Object consume(CompositionLocal<?> local) {
        return composer.consume(local);
    }
}
