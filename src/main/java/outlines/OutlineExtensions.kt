package outlines

import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline

/** True when there is no outline to draw. */
fun LayerOutline?.isNullOrEmpty(): Boolean = this == null || isNone() || size == 0
