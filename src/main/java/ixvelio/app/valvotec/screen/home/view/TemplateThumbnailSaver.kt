/*
 * Renders a template to a bitmap and, unless the FileStorage file for the given suffix already
 * exists, stores it there as a PNG. It then reports a Uri to the callback. If both render attempts
 * yield null, or the write fails, the callback receives null. Otherwise the Uri passed is built
 * from the file argument, and the bitmap is recycled once the callback returns.
 */
package ixvelio.app.valvotec.screen.home.view

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.delay
import app.render.TemplateRenderer
import ixvelio.app.valvotec.data.template.Template
import storage.FileStorage

suspend fun saveTemplateThumbnail(
    template: Template,
    view: View,
    maxDimensionSize: Int,
    onTemplateRendered: (Uri?) -> Unit,
    suffix: String,
    file: File
) {
    val renderedBitmap = TemplateRenderer.CONCEPT.renderTemplate(
        template,
        view.context,
        maxDimensionSize
    ) ?: run {
        // Retry once after a short pause
        delay(500)
        TemplateRenderer.CONCEPT.renderTemplate(
            template,
            view.context,
            maxDimensionSize
        )
    } ?: run {
        // Both attempts returned null, so there is no bitmap to recycle.
        onTemplateRendered(null)
        return
    }

    val conceptFile = FileStorage.fileForSuffix(suffix)
    if (conceptFile.exists()) {
        Uri.fromFile(conceptFile)
    } else {
        val outFilePath = FileStorage.fileForSuffix(suffix).path
        try {
            // use closes the stream even when compress throws; PNG is lossless, so the quality
            // value of 90 has no effect.
            FileOutputStream(outFilePath).use { out ->
                renderedBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    90,
                    out
                )
            }
            Uri.parse(outFilePath)
        } catch (e: IOException) {
            // A failed write leaves no file behind and gives the callback null, as a failed render
            // does.
            e.printStackTrace()
            File(outFilePath).delete()
            onTemplateRendered(null)
            renderedBitmap.recycle()
            return
        }
    }
    onTemplateRendered(Uri.fromFile(file))
    renderedBitmap.recycle()
}
