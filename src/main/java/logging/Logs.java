package logging;

/** The app's log tree. */
public final class Logs {
    /**
     * There is one shared tree, so a tag set by any caller applies to the next message logged from
     * anywhere.
     */
    public static final LogTree tree = new LogTree();

    private Logs() {
    }
}
