package ixvelio.app.valvotec.screen.editor.common

import android.graphics.Color
import colors.CoroutineBuilders
import ixvelio.app.valvotec.data.template.Text

/**
 * Makes the editor's TextItem from a template Text. The family keeps its name with no font
 * resource (0), and the style name becomes textStyle (0 regular, 1 bold, 2 italic, 3 bold italic).
 */
object TextItemFactory {
    @JvmStatic
    fun create(text: Text): TextItem = TextItem(
        text = text.content,
        textFont = TextFont(text.font.familyName, 0),
        font = 0,
        textStyle = when (text.font.style) {
            "bold" -> 1
            "italic" -> 2
            "bold_italic" -> 3
            else -> 0
        },
        textSize = text.textSize,
        backgroundColor = if (CoroutineBuilders.isValidColor(text.backgroundColor)) CoroutineBuilders.parseColor(text.backgroundColor) else Color.TRANSPARENT,
        textColor = if (CoroutineBuilders.isValidColor(text.textColor)) CoroutineBuilders.parseColor(text.textColor) else Color.BLACK,
        characterSpacing = text.characterSpacing,
        lineSpacing = text.lineSpacing,
        allCaps = text.all_caps,
        textAlignment = text.textAlignment
    )
}
