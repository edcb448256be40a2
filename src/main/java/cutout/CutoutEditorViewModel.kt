package cutout

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import editor.SaveCutoutError
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.ValvoTecApplication
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loadstate.LoadState
import removing.CutoutImages
import retry.RetryState
import java.io.File

/**
 * The cutout being edited, shared by the editor's screens: loads an image and its mask into a
 * cutout, crops it, and writes the edited cutout's files as a RemovingImageData for the caller.
 */
class CutoutEditorViewModel : ViewModel() {

    /**
     * Every change replaces the whole state through copy(), so collectors always see a complete
     * snapshot.
     */
    @JvmField
    val cutoutState = MutableStateFlow(CutoutEditorState())

    /**
     * Starts as Loaded, so nothing shows as loading until a load runs.
     */
    private val load = MutableStateFlow<LoadState>(LoadState.Loaded)
    val loadState: StateFlow<LoadState> = load

    private val saved = MutableStateFlow<RemovingImageData?>(null)

    /** The edited cutout once written; null before. */
    val savedData: StateFlow<RemovingImageData?> = saved

    /**
     * Only its label is read, by save.
     */
    private var input: RemovingImageData? = null
    /**
     * The last load or loadCutout call, replayed by retry. crop never sets it, so retrying after a
     * failed crop repeats the load before the crop.
     */
    private var lastLoad: (() -> Unit)? = null

    /** Starts editing the cutout the caller gave. */
    fun start(data: RemovingImageData) {
        input = data
        // If either Uri has no path, nothing loads, though input is already kept.
        val imagePath = data.originUri.path ?: return
        val maskPath = data.maskUri.path ?: return
        cutoutState.value = cutoutState.value.copy(imageUri = data.originUri)
        load(imagePath, maskPath, null, false)
    }

    /** Loads the image at [bitmapPath] through the mask at [maskPath]; [reset] drops the history. */
    fun load(bitmapPath: String, maskPath: String, cropRect: Rect?, reset: Boolean) {
        work {
            // decodeFile gives null for a missing or unreadable file. The throw makes work report
            // CutoutLoadError.
            val image = BitmapFactory.decodeFile(bitmapPath) ?: throw IllegalStateException("no image")
            show(image, bitmapPath, maskPath, cropRect, reset, false)
        }
        // Recorded even when the load fails, so retry repeats these exact arguments.
        lastLoad = { load(bitmapPath, maskPath, cropRect, reset) }
    }

    /**
     * Shows the image at [imagePath] through the alpha of the cutout [image]; [pushHistory] records
     * the state before.
     */
    fun loadCutout(image: Bitmap?, imagePath: String?, cropRect: Rect?, pushHistory: Boolean) {
        // With nothing to load, the state and lastLoad stay unchanged.
        if (image == null || imagePath == null) return
        work {
            val original = BitmapFactory.decodeFile(imagePath) ?: throw IllegalStateException("no image")
            val alpha = CutoutImages.alphaOf(image, original.width, original.height)
            // The mask is written at the original's size, so show reads it back at that size.
            val maskPath = CutoutImages.writePng(CutoutImages.maskBitmap(alpha, original.width, original.height), newFile("mask")).path
            show(original, imagePath, maskPath, cropRect, false, pushHistory)
        }
        lastLoad = { loadCutout(image, imagePath, cropRect, pushHistory) }
    }

    /** Crops the image at [bitmapPath] and the mask at [maskPath] to [rect] and shows the result. */
    fun crop(bitmapPath: String, maskPath: String, rect: Rect) {
        work {
            val image = BitmapFactory.decodeFile(bitmapPath) ?: throw IllegalStateException("no image")
            val mask = CutoutImages.readMask(maskPath, image.width, image.height) ?: throw IllegalStateException("no mask")
            // Clamped to the image, so (-10,0,50,40) on a 40x40 image becomes (0,0,40,40). A rect
            // that misses the image stays as given, and then createBitmap throws and the crop ends
            // in CutoutLoadError.
            val r = Rect(rect).apply { intersect(0, 0, image.width, image.height) }
            val cropped = Bitmap.createBitmap(image, r.left, r.top, r.width(), r.height())
            // The mask is first expanded to the full image size so the same rect cuts both.
            val croppedMask = CutoutImages.maskBitmap(mask, image.width, image.height)
                .let { Bitmap.createBitmap(it, r.left, r.top, r.width(), r.height()) }
            val imagePath = CutoutImages.writePng(cropped, newFile("image")).path
            val newMaskPath = CutoutImages.writePng(croppedMask, newFile("mask")).path
            // A crop always records history and stores the clamped rect.
            show(cropped, imagePath, newMaskPath, r, false, true)
        }
    }

    /** Loads again after a failed load. */
    fun retry() {
        val again = lastLoad ?: return
        // The retrying message shows until show or a failure clears retryState.
        cutoutState.value = cutoutState.value.copy(retryState = RetryState(R.string.remove_bg_retrying))
        again()
    }

    /** Writes [mask] as the mask file to crop with; gives its path. */
    fun writeMask(mask: Bitmap): String = CutoutImages.writePng(mask, newFile("mask")).path

    /** Writes the cutout of the image shown through [mask] and gives it to the caller. */
    fun save(mask: Bitmap?) {
        // Read on the calling thread before the launch, so later state changes do not reach this
        // save.
        val state = cutoutState.value
        val image = state.originalBitmap
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A missing mask or image ends in SaveCutoutError, like any failure below.
                if (mask == null || image == null) throw IllegalStateException("nothing to save")
                val alpha = CutoutImages.maskOf(mask, image.width, image.height)
                val cutout = CutoutImages.cutout(image, alpha)
                // When bounds gives null, the object image is the whole frame.
                val box = CutoutImages.bounds(alpha, image.width, image.height) ?: Rect(0, 0, image.width, image.height)
                val objectImage = Bitmap.createBitmap(cutout, box.left, box.top, box.width(), box.height())
                // All four files are written before saved changes, so the caller only receives
                // complete results.
                val origin = CutoutImages.writePng(image, newFile("origin"))
                val maskFile = CutoutImages.writePng(mask, newFile("mask"))
                val rmbg = CutoutImages.writePng(cutout, newFile("rmbg"))
                val objectFile = CutoutImages.writePng(objectImage, newFile("object"))
                saved.value = RemovingImageData(
                    Uri.fromFile(origin),
                    Uri.fromFile(maskFile),
                    Uri.fromFile(rmbg),
                    Uri.fromFile(objectFile),
                    input?.label,
                    Rect(0, 0, image.width, image.height),
                    box,
                )
            } catch (e: Exception) {
                // saved keeps its previous value. The failure is reported through loadState
                // instead.
                load.value = SaveCutoutError()
            }
        }
    }

    private fun work(block: () -> Unit) {
        // Set before the launch, so Loading shows at once.
        load.value = LoadState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
                load.value = LoadState.Loaded
            } catch (e: Exception) {
                // Clears the retrying message so the error takes its place.
                cutoutState.value = cutoutState.value.copy(retryState = null)
                load.value = CutoutLoadError()
            }
        }
    }

    private fun show(image: Bitmap, bitmapPath: String, maskPath: String, cropRect: Rect?, reset: Boolean, pushHistory: Boolean) {
        // An unreadable mask throws here, and work turns that into CutoutLoadError.
        val mask = CutoutImages.readMask(maskPath, image.width, image.height) ?: throw IllegalStateException("no mask")
        val cutout = CutoutImages.cutout(image, mask)
        // Every show writes a new rmbg file.
        val resultPath = CutoutImages.writePng(cutout, newFile("rmbg")).path
        // originalPath and bitmapPath get the same path. imageUri is kept.
        cutoutState.value = cutoutState.value.copy(
            originalBitmap = image,
            resultBitmap = cutout,
            originalPath = bitmapPath,
            resultPath = resultPath,
            bitmapPath = bitmapPath,
            maskPath = maskPath,
            cropRect = cropRect,
            resetAll = reset,
            pushHistory = pushHistory,
            retryState = null,
        )
    }

    /**
     * For example, mask_123456789.png under files/cutouts, named by the nanoTime at the call.
     */
    private fun newFile(kind: String): File =
        File(File(ValvoTecApplication.appContext.filesDir, "cutouts"), "${kind}_${System.nanoTime()}.png")
}
