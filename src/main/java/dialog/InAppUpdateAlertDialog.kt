package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.valvotec.R

/** The app-update prompt: a title, a message, an update button and, when given, a later button. */
class InAppUpdateAlertDialog : DialogFragment() {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    var icon: Int? = null
    var gravity: Int? = null
    var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.popup_update_positive) { _, _ -> onPositiveClick?.invoke() }
        // An unset icon or gravity keeps the builder's default.
        icon?.let { builder.setIcon(it) }
        // Without a negative callback, no later button is shown.
        onNegativeClick?.let { click -> builder.setNegativeButton(R.string.popup_update_negative) { _, _ -> click() } }
        val dialog = builder.create()
        // The force-update dialog stays open after its button is pressed.
        if (!isCancelable) {
            dialog.setOnShowListener {
                // Set once the dialog is shown, because getButton returns null before then. It
                // replaces the listener that would dismiss the dialog.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onPositiveClick?.invoke() }
            }
        }
        gravity?.let { dialog.window?.setGravity(it) }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, not only on button taps.
        onDismiss?.invoke()
    }
}
