package saving

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.SaveImageResult
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity

/**
 * Tells that the image was saved to the gallery, with a share action for its share uri. A null
 * result shows nothing.
 */
fun LayerEditorActivity.showSavedDialog(result: SaveImageResult?) {
    if (result == null) {
        return
    }
    // A null result returns early above, so result is non-null inside the share action.
    AlertDialog.Builder(this)
        .setTitle(R.string.saved_title)
        .setMessage(R.string.saved_message)
        .setPositiveButton(R.string.saved_share) { _, _ ->
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, result.shareUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The read grant lets the chosen app open the share uri. A null chooser title leaves
            // the system's default.
            startActivity(Intent.createChooser(send, null))
        }
        .setNegativeButton(R.string.common_close, null)
        .show()
}
