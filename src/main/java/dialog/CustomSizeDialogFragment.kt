package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Template

/**
 * Asks the size of a template that has none: width and height in pixels. OK sets the result
 * "CustomSizeDialogFragment" (an AspectRatio under "data") on the fragment manager it was shown
 * with; an empty or zero size sets none.
 */
class CustomSizeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val width = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = getString(R.string.custom_size_width)
            // Both fields start at 1080, so pressing OK without edits gives 1080x1080.
            setText("1080")
        }
        val height = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = getString(R.string.custom_size_height)
            setText("1080")
        }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(width)
            addView(height)
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.custom_size_title)
            .setView(fields)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val w = width.text.toString().toIntOrNull() ?: 0
                // Text that is not a number, or that overflows Int, counts as 0, as with "" or
                // "99999999999".
                val h = height.text.toString().toIntOrNull() ?: 0
                // If either side is 0, no result is set, but the dialog still closes.
                if (w > 0 && h > 0) {
                    // Set on the manager show was given. askSize shows on the child manager and
                    // listens there.
                    parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf("data" to AspectRatio(w, h)))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val RESULT_KEY = "CustomSizeDialogFragment"

        fun show(fragmentManager: FragmentManager, tag: String) {
            CustomSizeDialogFragment().show(fragmentManager, tag)
        }

        /** Asks [fragment]'s user the size of [template], then hands it on with that size to [open]. */
        fun askSize(fragment: Fragment, template: Template, open: (Template) -> Unit) {
            // A second askSize replaces this listener, so only the latest template gets the size.
            // The listener is removed when the fragment's view is destroyed.
            fragment.childFragmentManager.setFragmentResultListener(RESULT_KEY, fragment.viewLifecycleOwner) { _, result ->
                result.getParcelable<AspectRatio>("data")?.let { open(template.copy(aspectRatio = it)) }
            }
            show(fragment.childFragmentManager, "TEMPLATE")
        }
    }
}
