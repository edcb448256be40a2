package thumbnail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import coil.load
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuThumbnailImageView

/**
 * Shows the image at uri, or else a swatch of the hex color.
 */
fun EditorMenuThumbnailImageView.setThumbnail(color: String?, uri: Uri?) {
    if (uri != null) {
        load(uri)
    } else {
        // A null colour gives a transparent swatch. A malformed one makes parseColor throw
        // IllegalArgumentException.
        setImageDrawable(ColorDrawable(if (color != null) Color.parseColor(color) else Color.TRANSPARENT))
    }
}
