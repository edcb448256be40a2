package ixvelio.app.valvotec.screen.editor.common

import android.graphics.Color
import ixvelio.app.valvotec.data.template.Font
import ixvelio.app.valvotec.data.template.Text

/**
 * Builds the text layer content from a template text concept.
 */
object TextItemFactory {

    /**
     * A font that is not registered falls back to the regular Inter; the style index follows the
     * font's style name (regular 0, bold 1, italic 2, bold_italic 3).
     */
    fun create(text: Text): TextItem {
        val textFont = textFonts[text.font] ?: textFonts.getValue(Font("regular", "Inter"))
        return TextItem(
            text = text.content,
            textFont = textFont,
            font = textFont.fontRes,
            textStyle = when (text.font.style) {
                "bold" -> 1
                "italic" -> 2
                "bold_italic" -> 3
                else -> 0
            },
            textSize = text.textSize,
            backgroundColor = Color.parseColor(text.backgroundColor),
            textColor = Color.parseColor(text.textColor),
            characterSpacing = text.characterSpacing,
            lineSpacing = text.lineSpacing,
            allCaps = text.all_caps,
            textAlignment = text.textAlignment
        )
    }

    fun fromText(text: Text): TextItem = create(text)
}
