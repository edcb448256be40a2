package layering;

import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow;

/** Shadow checks of the layer renderer. */
public final class LayerUtils {
    private LayerUtils() {
    }

    public static boolean isHidden(LayerShadow shadow) {
        return shadow.isNone();
    }
}
