package textstyle

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ixvelio.app.valvotec.screen.editor.common.TextItem

/**
 * Styles a TextView as a text layer: text, font, size, colours, spacing, caps and alignment.
 */
object TextItemStyler {

    @JvmStatic
    fun apply(textView: TextView, textItem: TextItem) {
        textView.text = textItem.text
        // getFont loads by resource id and throws if no font resource has that id.
        textView.typeface = ResourcesCompat.getFont(textView.context, textItem.font)
        // The size is taken in scaled pixels (sp), the TextView default unit.
        textView.textSize = textItem.textSize
        textView.setTextColor(textItem.textColor)
        textView.setBackgroundColor(textItem.backgroundColor)
        textView.letterSpacing = textItem.characterSpacing
        // No extra spacing is added; lineSpacing multiplies the font's line height.
        textView.setLineSpacing(0f, textItem.lineSpacing)
        textView.isAllCaps = textItem.allCaps
        textView.gravity = textItem.textAlignment
    }
}
