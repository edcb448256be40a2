package support;

/** A growable array: the first size slots of content are valid. */
public final class MutableVector {
    /**
     * Starts with room for 16 slots; slots at index size and beyond hold nothing valid.
     */
    public Object[] content = new Object[16];
    public int size;
}
