package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.valvotec.R

/**
 * Tells the user the image permission was denied for good; the positive button runs [callback]
 * (the caller opens the app's settings there).
 */
class PermissionPopup : DialogFragment() {

    /**
     * A plain field, so a recreated popup starts with null and the button then only closes it.
     */
    @JvmField
    var callback: (() -> Unit)? = null

    /**
     * Both buttons close the dialog, and cancel runs nothing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.popup_permission_title)
            .setMessage(R.string.popup_permission_body)
            .setPositiveButton(R.string.popup_permission_settings) { _, _ -> callback?.invoke() }
            .setNegativeButton(R.string.popup_permission_cancel, null)
            .create()
}
