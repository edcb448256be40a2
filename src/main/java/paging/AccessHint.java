package paging;

/** A hint sent when an item is accessed. */
public final class AccessHint extends ViewportHint {
}
