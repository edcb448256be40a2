package runtime;

/** A composer; ComposerCompanion.empty marks an empty remembered slot. */
public interface Composer {
    Companion ComposerCompanion = new Companion();

    final class Companion {
        /**
         * rememberedValue() returns this marker for a slot never written.
         */
        public final Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
    }
}
