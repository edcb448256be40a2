package core;

import kotlin.Lazy;

/**
 * A value created on first use.
 */
public interface LazyValue<T> extends Lazy<T> {
}
