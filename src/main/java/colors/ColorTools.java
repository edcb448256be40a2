package colors;

import androidx.core.graphics.ColorUtils;

/**
 * Colour helpers of the layer render code.
 */
public final class ColorTools {

    private ColorTools() {
    }

    /** The color with its alpha replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
