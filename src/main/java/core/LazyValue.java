package core;

import kotlin.Lazy;

/** A value created on first use (kotlin.Lazy). */
public interface LazyValue extends Lazy<Object> {
}
