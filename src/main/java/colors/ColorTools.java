package colors;

import androidx.core.graphics.ColorUtils;

/** Colour helper of the layer renderer. */
public final class ColorTools {
    private ColorTools() {
    }

    /** color with its alpha replaced by alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
