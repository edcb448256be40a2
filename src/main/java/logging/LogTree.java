package logging;

import timber.log.Timber;

/** Logging through Timber: tag(name) sets the tag of the next message. */
public final class LogTree {
    private String tag;

    public void tag(String tag) {
        this.tag = tag;
    }

    public void error(Throwable error, String message) {
        tree().e(error, message);
    }

    /** Records an error that is not a crash. */
    public void report(Throwable error) {
        tree().e(error);
    }

    /**
     * The tag applies to one message only, because it is cleared as soon as it is read.
     */
    private Timber.Tree tree() {
        String current = tag;
        tag = null;
        // Without a tag, Timber picks its own.
        return current != null ? Timber.tag(current) : Timber.Forest;
    }
}
