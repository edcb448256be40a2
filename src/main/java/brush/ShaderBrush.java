package brush;

import android.graphics.Shader;

/** A brush that paints with a shader. */
public final class ShaderBrush extends Brush {
    /**
     * Final and set once, so a brush never changes its shader.
     */
    public final Shader shader;

    public ShaderBrush(Shader shader) {
        this.shader = shader;
    }
}
