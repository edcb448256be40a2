package outlines;

import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline;

/** Outline checks of the layer renderer. */
public final class OutlineUtils {
    private OutlineUtils() {
    }

    public static boolean isHidden(LayerOutline outline) {
        return outline.isNone();
    }
}
