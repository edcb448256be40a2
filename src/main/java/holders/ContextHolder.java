package holders;

/**
 * Holds the context a network cache lives in.
 */
public final class ContextHolder {
    /**
     * Kept as Object; users cast it to the type they expect.
     */
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
