package metadata;

/**
 * Stores a collected string array on the visitor's header: slot 0 in data, any other slot in strings.
 */
public class MetadataArrayCollector extends StringCollector {
    public final MetadataVisitor visitor;
    public final int slot;

    public MetadataArrayCollector(MetadataVisitor visitor, int slot) {
        this.visitor = visitor;
        this.slot = slot;
    }

    @Override
    public void handleStrings(String[] values) {
        // Only slot 0 is special: any other slot, such as 1 or 2, writes strings, and a later call
        // replaces the earlier array.
        if (slot == 0) {
            visitor.header.data = values;
        } else {
            visitor.header.strings = values;
        }
    }
}
