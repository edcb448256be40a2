package ixvelio.app.valvotec.screen.editor.common

import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Font

/**
 * The text editor's fonts: each style of each family and the font resource that draws it. A
 * family's entries share the TextFont id.
 */
val textFonts: Map<Font, TextFont> = mapOf(
    Font("regular", "Inter") to TextFont("inter", R.font.inter_regular),
    Font("bold", "Inter") to TextFont("inter", R.font.inter_bold),
    Font("italic", "Inter") to TextFont("inter", R.font.inter_italic),
    Font("bold_italic", "Inter") to TextFont("inter", R.font.inter_bold_italic)
)
