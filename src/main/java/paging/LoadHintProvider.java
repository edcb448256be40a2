package paging;

import flow.LoadHints;

/**
 * Holds the latest load hint for one end of a paged list.
 */
public final class LoadHintProvider {
    /**
     * Null until a hint is stored.
     */
    public LoadHints hints;
}
