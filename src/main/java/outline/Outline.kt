package outline

import ixvelio.app.valvotec.screen.editor.main.model.LayerOutline

/** True when the layer has no outline. */
fun LayerOutline.isDisabled(): Boolean = isNone() || size <= 0
