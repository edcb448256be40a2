package shadow

import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow

/** True when the layer has no shadow. */
fun LayerShadow.isDefault(): Boolean = isNone()
