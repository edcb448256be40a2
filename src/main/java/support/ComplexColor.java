package support;

/** A colour that is either a shader (gradient) or a plain ARGB colour. */
public final class ComplexColor {
    /**
     * The fields are public and mutable; a new instance has a null shader and color 0.
     */
    public Object shader;
    public int color;
}
