package views

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

/** Bitmap snapshots of views. */
object ViewBitmaps {

    /** The view as drawn, at its laid-out size; [alpha] keeps transparency (ARGB_8888) else RGB_565. */
    @JvmStatic
    fun toBitmap(view: View, alpha: Boolean): Bitmap =
        view.drawToBitmap(if (alpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
}
