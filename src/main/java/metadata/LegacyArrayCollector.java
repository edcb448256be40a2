package metadata;

/**
 * The same store for the legacy argument names (data, filePartClassNames, strings).
 */
public final class LegacyArrayCollector extends MetadataArrayCollector {

    /**
     * Slot 0 still goes to data and any other slot to strings, as in the base class.
     */
    public LegacyArrayCollector(MetadataVisitor visitor, int slot) {
        super(visitor, slot);
    }
}
