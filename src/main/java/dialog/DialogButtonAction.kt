package dialog

import android.app.Dialog

/** A dialog button: its label and what a tap on it does. */
interface DialogButtonAction {
    /**
     * dialog may be null, so implementations must not assume one is showing.
     */
    fun onClick(dialog: Dialog?)

    fun getLabel(): String
}
