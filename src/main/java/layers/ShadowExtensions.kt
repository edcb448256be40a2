package layers

import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow

/** True when there is no shadow to draw. */
fun LayerShadow?.isNullOrEmpty(): Boolean = this == null || isNone()
