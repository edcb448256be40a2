package ixvelio.app.valvotec.screen.editor.common

import android.graphics.Color
import colors.ColorStrings
import ixvelio.app.valvotec.data.template.Font
import ixvelio.app.valvotec.data.template.Text

/**
 * Builds the text layer content from a template text concept.
 */
object TextItemFactory {

    /**
     * A font that is not registered falls back to the regular Inter; the style index follows the
     * font's style name (regular 0, bold 1, italic 2, bold_italic 3). An unreadable colour falls
     * back to a transparent background and black text.
     */
    @JvmStatic
    fun create(text: Text): TextItem {
        // A family or style missing from textFonts falls back to regular Inter. textStyle below
        // still follows the saved style name.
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
            backgroundColor = if (ColorStrings.isValidColor(text.backgroundColor)) ColorStrings.parseColor(text.backgroundColor) else Color.TRANSPARENT,
            textColor = if (ColorStrings.isValidColor(text.textColor)) ColorStrings.parseColor(text.textColor) else Color.BLACK,
            characterSpacing = text.characterSpacing,
            lineSpacing = text.lineSpacing,
            allCaps = text.all_caps,
            textAlignment = text.textAlignment
        )
    }

    /**
     * Gives the same TextItem as create.
     */
    fun fromText(text: Text): TextItem = create(text)
}
