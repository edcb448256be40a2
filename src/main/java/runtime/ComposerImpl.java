package runtime;

/** The composer that runs the groups and remembered slots on the compose runtime's composer. */
public final class ComposerImpl implements Composer {
    public final androidx.compose.runtime.Composer composer;

    public ComposerImpl(androidx.compose.runtime.Composer composer) {
        this.composer = composer;
    }

    public void startReplaceableGroup(int key) {
        composer.startReplaceableGroup(key);
    }

    public boolean changed(Object value) {
        return composer.changed(value);
    }

    /**
     * Returns Composer.Companion.getEmpty() when nothing is remembered in this slot.
     */
    public Object rememberedValue() {
        return composer.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        composer.updateRememberedValue(value);
    }

    /**
     * isNode is ignored; this always ends a replaceable group, matching startReplaceableGroup.
     */
    public void end(boolean isNode) {
        composer.endReplaceableGroup();
    }
}
