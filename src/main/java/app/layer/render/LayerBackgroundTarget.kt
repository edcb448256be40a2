/*
 * Puts a loaded drawable on a LayerBackgroundView: its bitmap is copied to an immutable ARGB_8888
 * bitmap, stored on the view, shown and redrawn, while clear and start events do nothing.
 */
package app.layer.render

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import imaging.ImageTarget
import ixvelio.app.valvotec.screen.editor.main.preview.layer.LayerBackgroundView

class LayerBackgroundTarget(val view: LayerBackgroundView) : ImageTarget {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable?) {
        // A null or non-bitmap drawable makes this cast throw.
        view.backgroundBitmap = (resource as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, false)
        view.setImageBitmap(view.backgroundBitmap)
        view.invalidate()
    }
}
