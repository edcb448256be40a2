package runtime;

/** A composition (compose runtime Composition). */
public interface Composition extends androidx.compose.runtime.Composition {
}
