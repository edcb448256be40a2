package brush;

/** A paint source: a shader or a solid colour. */
public abstract class Brush {
}
