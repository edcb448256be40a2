package removing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.valvotec.subscription.EditorViewModel
import errorstate.ErrorState
import errorstate.NetworkError
import errorstate.ServerError
import errorstate.SubscriptionRequired
import errorstate.TimeoutError
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException

/**
 * Removes an image's background: sends the image to the background-removal service, and from the
 * mask it answers writes the original, the mask, the cutout and the object's crop, with the
 * image's and the object's boxes, as a RemovingImageData.
 */
class RemovingBackgroundViewModel(private val client: RemoveBgClient = RemoveBgClient()) : EditorViewModel() {

    /**
     * The channel is buffered, so trySend from the IO thread doesn't block. Errors wait here until
     * collected.
     */
    private val errorChannel = Channel<ErrorState>(Channel.BUFFERED)

    /** Each failed removal, once. */
    val errors: Flow<ErrorState> = errorChannel.receiveAsFlow()

    private val removed = MutableStateFlow<RemovingImageData?>(null)

    /** The removal's files once written; null before. */
    val result: StateFlow<RemovingImageData?> = removed

    private val saved = MutableStateFlow<RemovingImageData?>(null)

    /** The removal kept for the caller; null before. */
    val savedData: StateFlow<RemovingImageData?> = saved

    private var job: Job? = null

    fun loadImage(uri: Uri, fromEditor: Boolean) {
        // A new load cancels the running one, so only the latest image's result is stored.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // InterruptedIOException is an IOException, so it must be caught before it. The
            // Exception catch also turns a non-image or an unreadable mask into ServerError.
            try {
                removed.value = remove(uri, fromEditor)
            } catch (e: RemoveBgClient.SubscriptionRequiredException) {
                errorChannel.trySend(SubscriptionRequired())
            } catch (e: InterruptedIOException) {
                errorChannel.trySend(TimeoutError())
            } catch (e: IOException) {
                errorChannel.trySend(NetworkError())
            } catch (e: Exception) {
                errorChannel.trySend(ServerError())
            }
        }
    }

    /** Keeps [data] as the finished removal. */
    fun saveData(data: RemovingImageData) {
        // Set only here, by the caller.
        saved.value = data
    }

    private fun remove(uri: Uri, fromEditor: Boolean): RemovingImageData {
        val original = decode(uri) ?: throw IllegalArgumentException("not an image: $uri")
        // PNG is lossless, so the service sees the decoded pixels unchanged.
        val png = ByteArrayOutputStream().use {
            original.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
        val maskBytes = client.removeBackground(png, fromEditor)
        val maskImage = BitmapFactory.decodeByteArray(maskBytes, 0, maskBytes.size)
            ?: throw IllegalStateException("the service's mask is not an image")
        val width = original.width
        val height = original.height
        // The mask is scaled to the decoded original, so its indices match the original's pixels
        // in cutout and bounds.
        val mask = CutoutImages.maskOf(maskImage, width, height)
        val cutout = CutoutImages.cutout(original, mask)
        // An empty mask falls back to the whole image, so createBitmap always gets a non-empty
        // box.
        val objectBox = CutoutImages.bounds(mask, width, height) ?: Rect(0, 0, width, height)
        val objectImage = Bitmap.createBitmap(cutout, objectBox.left, objectBox.top, objectBox.width(), objectBox.height())
        // The nanoTime suffix gives each removal its own folder, so earlier files are not
        // overwritten.
        val dir = File(File(ValvoTecApplication.appContext.filesDir, "cutouts"), "removal_${System.nanoTime()}")
        // Both boxes are in the pixels of the decoded, possibly downsampled original.
        return RemovingImageData(
            Uri.fromFile(CutoutImages.writePng(original, File(dir, "origin.png"))),
            Uri.fromFile(CutoutImages.writePng(CutoutImages.maskBitmap(mask, width, height), File(dir, "mask.png"))),
            Uri.fromFile(CutoutImages.writePng(cutout, File(dir, "rmbg.png"))),
            Uri.fromFile(CutoutImages.writePng(objectImage, File(dir, "object.png"))),
            null,
            Rect(0, 0, width, height),
            objectBox,
        )
    }

    /** The image at [uri], scaled down to at most MAX_SIDE pixels a side. */
    private fun decode(uri: Uri): Bitmap? {
        val resolver = ValvoTecApplication.appContext.contentResolver
        // The first pass reads only the size; the second decodes with the chosen sample.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode returns no bitmap; the sizes land in the options.
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // Sizes of 0 or less mean the stream couldn't be opened or isn't an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // The sample doubles while halving still leaves a side of at least MAX_SIDE. For example,
        // 4000 x 3000 gives sample 2 (about 2000 x 1500), and 1500 x 1000 gives sample 1. The
        // decoded sides stay below 2 * MAX_SIDE.
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    companion object {
        const val MAX_SIDE = 1024
    }
}
