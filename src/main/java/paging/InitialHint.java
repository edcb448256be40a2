package paging;

/** The first hint, sent before any item is accessed. */
public final class InitialHint extends ViewportHint {
}
