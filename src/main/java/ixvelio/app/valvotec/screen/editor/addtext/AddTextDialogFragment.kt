package ixvelio.app.valvotec.screen.editor.addtext

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.Font
import ixvelio.app.valvotec.screen.editor.common.TextItem
import ixvelio.app.valvotec.screen.editor.common.textFonts

/**
 * Writes or edits a text layer's text, style and alignment. Done hands the TextItem back under
 * "data" with the result key "AddTextDialogFragment"; a blank text hands nothing back.
 */
class AddTextDialogFragment : DialogFragment() {

    /** True when an existing text layer is edited rather than a new one added. */
    var isEdit: Boolean
        get() = arguments?.getBoolean("isEdit") ?: false
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putBoolean("isEdit", value)
        }

    /** The text being edited; null for a new text. */
    var textItem: TextItem?
        get() = arguments?.getParcelable("textItem")
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putParcelable("textItem", value)
        }

    /**
     * Index-aligned with styleIds and with TextItem.textStyle: position 0 is regular, 1 bold, 2
     * italic, 3 bold italic.
     */
    private val styles = listOf("regular", "bold", "italic", "bold_italic")

    private val styleIds = listOf(
        R.id.add_text_style_regular,
        R.id.add_text_style_bold,
        R.id.add_text_style_italic,
        R.id.add_text_style_bold_italic
    )

    /**
     * Index-aligned with alignmentIds: start, centre, end.
     */
    private val alignments = listOf(Gravity.START, Gravity.CENTER, Gravity.END)

    private val alignmentIds = listOf(R.id.add_text_align_start, R.id.add_text_align_center, R.id.add_text_align_end)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_add_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.add_text_input)
        val styleGroup = view.findViewById<RadioGroup>(R.id.add_text_style)
        val alignmentGroup = view.findViewById<RadioGroup>(R.id.add_text_alignment)
        // A new text starts as centred regular Inter, black on a transparent background.
        val current = textItem ?: textFonts.getValue(Font("regular", "Inter")).let { font ->
            TextItem(
                text = "",
                textFont = font,
                font = font.fontRes,
                textSize = 32f,
                backgroundColor = 0,
                textColor = 0xFF000000.toInt(),
                textAlignment = Gravity.CENTER
            )
        }
        // Only on first creation; after a restore the views keep what the user had typed and
        // checked rather than being reset to the item.
        if (savedInstanceState == null) {
            input.setText(current.text)
            // coerceIn keeps an out-of-range textStyle inside the four buttons: 7 shows as bold
            // italic, -1 as regular.
            styleGroup.check(styleIds[current.textStyle.coerceIn(0, 3)])
            // An alignment outside the list, such as Gravity.LEFT, gives indexOf -1, which coerces
            // to 0, the start button.
            alignmentGroup.check(alignmentIds[alignments.indexOf(current.textAlignment).coerceAtLeast(0)])
        }
        view.findViewById<View>(R.id.add_text_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.add_text_done).setOnClickListener {
            val text = input.text.toString()
            if (text.isNotBlank()) {
                // With no style button checked, indexOf gives -1, which is read as regular.
                val styleIndex = styleIds.indexOf(styleGroup.checkedRadioButtonId).coerceAtLeast(0)
                // The style's font comes from the text's own family, or Inter when the family has
                // no such style.
                val familyName = textFonts.entries.firstOrNull { it.value.id == current.textFont.id }?.key?.familyName ?: "Inter"
                val font = textFonts[Font(styles[styleIndex], familyName)] ?: textFonts.getValue(Font(styles[styleIndex], "Inter"))
                // The same fallback applies here: no checked alignment button reads as start.
                val alignment = alignments[alignmentIds.indexOf(alignmentGroup.checkedRadioButtonId).coerceAtLeast(0)]
                val result = current.copy(
                    text = text,
                    textFont = font,
                    font = font.fontRes,
                    textStyle = styleIndex,
                    textAlignment = alignment
                )
                // A blank or whitespace-only text skips this and only closes the dialog, so no
                // result is handed back.
                setFragmentResult("AddTextDialogFragment", bundleOf("data" to result))
            }
            dismiss()
        }
    }
}
