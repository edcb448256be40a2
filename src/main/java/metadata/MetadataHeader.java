package metadata;

/**
 * What MetadataVisitor reads from a Kotlin class file's metadata annotation.
 */
public final class MetadataHeader {
    /**
     * Every field starts null and keeps null until something assigns it.
     */
    public MetadataKind kind;
    public int[] version;
    public String stringValue;
    public Integer extraInt;
    public String packageName;
    /** d1 (or data / filePartClassNames). */
    public String[] data;
    /** d2 (or strings). */
    public String[] strings;
}
