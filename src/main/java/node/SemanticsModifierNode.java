package node;

/** A modifier node that carries semantics. */
public interface SemanticsModifierNode {
    SemanticsConfiguration getSemanticsConfiguration();

    final class SemanticsConfiguration {
        /**
         * False by default on a new configuration.
         */
        public boolean isMergingSemanticsOfDescendants;
    }
}
