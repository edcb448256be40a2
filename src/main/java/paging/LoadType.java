package paging;

/**
 * Which end of a paged list a load is for.
 */
public enum LoadType {
    /**
     * ViewportHint rejects REFRESH; only PREPEND and APPEND have a side to fill.
     */
    REFRESH,
    PREPEND,
    APPEND
}
