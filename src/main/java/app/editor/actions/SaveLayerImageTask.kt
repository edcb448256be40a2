package app.editor.actions

import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.valvotec.store.ImageRepository
import ixvelio.app.valvotec.data.SaveImageResult
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import timber.log.Timber

/**
 * Renders the layer preview to a bitmap and saves it as a PNG in the shared "ValvoTec" pictures
 * folder, then reports the result or an error prompt.
 */
class SaveLayerImageTask(private val activity: LayerEditorActivity) {

    suspend fun run() {
        activity.viewModel.setBusy(false)
        // The bitmap is rendered before the pause, so the saved image reflects the layers as they
        // were at this point.
        val view = activity.preview.layerContainerView.renderBitmap(activity.aspectRatio)
        delay(500)
        val viewModel = activity.viewModel
        val format = Bitmap.CompressFormat.PNG

        val context = viewModel.repository.context
        // From API 29 the file goes in through MediaStore with a relative path; older versions
        // write straight to external storage.
        val result: SaveImageResult? = if (Build.VERSION.SDK_INT >= 29) {
            val values = ImageRepository.createContentValues(format)
            values.put("relative_path", "Pictures/" + "ValvoTec")
            // The entry stays pending while bytes are written, so galleries don't list a
            // half-written image; it is cleared once the image is written, and a failed write
            // removes the entry.
            values.put("is_pending", true)
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                val stream = context.contentResolver.openOutputStream(uri)
                val written = stream != null && try {
                    stream.use { view.compress(format, 90, it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (written) {
                    values.put("is_pending", false)
                    context.contentResolver.update(uri, values, null, null)
                    // The same content URI fills both fields of the result.
                    SaveImageResult(uri, uri)
                } else {
                    context.contentResolver.delete(uri, null, null)
                    null
                }
            } else {
                // A null insert yields no result, which leads to the error prompt below.
                null
            }
        } else {
            // Legacy storage: write into a public folder and register the file path with the media store
            val directory = File(Environment.getExternalStorageDirectory().toString() + File.separator + "ValvoTec")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // get the same file name.
            val fileName = System.currentTimeMillis().toString() +
                (if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg")
            try {
                val file = File(directory, fileName)
                val stream = FileOutputStream(file)
                val written = try {
                    stream.use { view.compress(format, 90, it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // A failed write leaves no file and ends in the error prompt below.
                if (!written) {
                    file.delete()
                    throw IOException("Unable to write $file")
                }
                if (file.absolutePath != null) {
                    val values = ImageRepository.createContentValues(format)
                    values.put("_data", file.absolutePath)
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                }
                val uri = com.android.billingclient.api.AppUtils.fileProviderUri(context, file)
                SaveImageResult(uri, uri)
            } catch (e: IOException) {
                Timber.tag("LogService")
                Timber.e(e, "Unable to create new file ")
                null
            }
        }

        // On success the UI state carries the result, and the current selection, if there is one,
        // is added to the tracked ids.
        if (result != null) {
            viewModel.uiState.update { SaveGalleryUiModel(result, true) }
            val state = viewModel.selectionTracker.current()
            if (state != null) {
                viewModel.trackedIds.add(state)
            }
        } else {
            viewModel.showPrompt(UnknownErrorPopupConfig.INSTANCE)
        }
        activity.viewModel.finishBusy()
    }
}
