package composition;

/** A composer as the modifier code sees it. */
public interface ComposeContext {
}
