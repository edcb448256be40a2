package cache;

/** A cache shared by the view helpers (held in ViewUtilsKt.sharedCache). */
public final class SharedCache {
}
