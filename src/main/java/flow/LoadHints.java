package flow;

/**
 * A load hint of a paged list.
 */
public class LoadHints {
}
