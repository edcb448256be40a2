package removebg

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import androidx.navigation.fragment.NavHostFragment
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundEditorActivity
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.valvotec.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.valvotec.screen.removebg.crop.CropFragment
import ixvelio.app.valvotec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import support.await

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutoutEditorTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A 40x30 PNG of one colour in the cache dir; the same name overwrites the earlier file.
     */
    private fun png(name: String, color: Int) = Uri.fromFile(File(app.cacheDir, "$name.png").apply {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    /** A mask of the photo's size: white (the object) inside [box], black around it. */
    private fun mask(box: Rect) = Uri.fromFile(File(app.cacheDir, "mask.png").apply {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLACK)
            // Right and bottom are exclusive: Rect(10, 5, 30, 25) whitens x 10..29 and y 5..24, a
            // 20x20 box.
            for (x in box.left until box.right) for (y in box.top until box.bottom) setPixel(x, y, Color.WHITE)
        }
        // Always written to mask.png, so a later call replaces the earlier mask.
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    /**
     * Looked up on each use, so it finds the editor fragment shown now, not one held from before a
     * navigation.
     */
    private val editorFragment get() = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<RemoveBackgroundMainEditorFragment>().single()

    private lateinit var activity: RemoveBackgroundEditorActivity

    /** The editor on a red photo; by default the whole photo is the object (a white mask). */
    private fun launch(mask: Uri = mask(Rect(0, 0, 40, 30)), loaded: Boolean = true): Pair<RemoveBackgroundEditorActivity, RemoveBackgroundMainEditorFragment> {
        val photo = png("photo", Color.RED)
        // The photo URI fills three slots, and both rects cover the whole 40x30 photo.
        val data = RemovingImageData(photo, mask, photo, photo, null, Rect(0, 0, 40, 30), Rect(0, 0, 40, 30))
        activity = Robolectric.buildActivity(RemoveBackgroundEditorActivity::class.java,
            RemoveBackgroundEditorActivity.createIntent(app, data)).setup().get()
        val fragment = editorFragment
        // With loaded false it returns before the brush view has a bitmap, for the load-failure
        // case.
        if (loaded) await { fragment.binding!!.vSnapPad.binding.brushView.original }
        return activity to fragment
    }

    private fun maskAt(pad: RemoveBackgroundEditorView, x: Int, y: Int): Int {
        var value = -1
        // The red channel gives 255 for the object and 0 for erased; -1 means no mask. The value
        // is read right after requestMask returns, so the callback must have run by then.
        pad.requestMask { value = it?.let { bitmap -> Color.red(bitmap.getPixel(x, y)) } ?: -1 }
        return value
    }

    private fun clearedPixels(pad: RemoveBackgroundEditorView): Int {
        var count = 0
        // Counts erased pixels (red 0); the mask must exist, or the !! throws.
        pad.requestMask { bitmap ->
            for (x in 0 until bitmap!!.width) for (y in 0 until bitmap.height) if (Color.red(bitmap.getPixel(x, y)) == 0) count++
        }
        return count
    }

    /** A touch in the middle of [view]; [up] false leaves the finger down. */
    private fun touch(view: View, up: Boolean = true) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        // View-local coordinates: the middle of the pad is mask pixel (20, 15) of the 40x30 photo.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        if (up) view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun release(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun erasingUndoingAndDoneReturnTheEditedCutout() {
        val (activity, fragment) = launch()
        val binding = fragment.binding!!
        val pad = binding.vSnapPad
        fun maskAtCenter() = maskAt(pad, 20, 15)
        // The centre of the photo is inside the white mask.
        assertEquals(255, maskAtCenter())

        // A touch in the middle of the pad erases the middle of the cutout.
        touch(pad)
        assertEquals(0, maskAtCenter())

        binding.undo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(255, maskAtCenter())

        // Redo brings back the erase before saving, so the saved mask is 0 at the centre and still
        // 255 at the edge (1, 1).
        binding.redo.performClick()
        binding.save.performClick()
        await { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val edited = shadowOf(activity).resultIntent.getParcelableExtra("data", RemovingImageData::class.java)!!
        val editedMask = BitmapFactory.decodeFile(edited.maskUri.path)
        assertEquals(0, Color.red(editedMask.getPixel(20, 15)))
        assertEquals(255, Color.red(editedMask.getPixel(1, 1)))
        assertTrue(File(edited.objecturi.path!!).exists())
    }

    @Test
    fun leavingAfterAnEraseAsksFirstAndReturnsNoCutout() {
        val (activity, fragment) = launch()
        touch(fragment.binding!!.vSnapPad)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back after an erase opens a confirmation and leaves the activity open.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(activity.isFinishing)
        // Confirming leaves without a cutout, so the result is RESULT_CANCELED.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun compareShowsTheOriginalAndTheSliderSetsTheBrushWidth() {
        val (_, fragment) = launch()
        val binding = fragment.binding!!
        val brush = binding.vSnapPad.binding.brushView
        // Holding compare shows the original; letting go shows the cutout again.
        touch(binding.preview, up = false)
        assertTrue(brush.showOriginal)
        release(binding.preview)
        assertFalse(brush.showOriginal)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the safe-click interval
        binding.originalImage.performClick()
        assertTrue(brush.showOriginal && binding.originalImage.isSelected)
        binding.cutoutImage.performClick()
        assertFalse(brush.showOriginal)

        // A wide brush clears more of the mask than the default one.
        binding.slider.value = binding.slider.valueTo
        // The slider value is in dp and the brush preview width in px: a value of 40 at density 2
        // gives 80 px.
        assertEquals((binding.slider.valueTo * app.resources.displayMetrics.density).toInt(), binding.brushSize.layoutParams.width)
        touch(binding.vSnapPad)
        val wide = clearedPixels(binding.vSnapPad)
        binding.undo.performClick()
        // Undo restores the wide stroke completely, leaving no erased pixel.
        assertEquals(0, clearedPixels(binding.vSnapPad))
        binding.slider.value = 40f
        touch(binding.vSnapPad)
        val narrow = clearedPixels(binding.vSnapPad)
        // The narrow stroke clears at least one pixel and strictly fewer than the wide one.
        assertTrue("$narrow < $wide", narrow in 1 until wide)
    }

    @Test
    fun cropOpensTheCropScreenWithTheEditedMaskAndResetDropsTheHistory() {
        // The object is the middle 20x20 of the photo.
        val (activity, fragment) = launch(mask(Rect(10, 5, 30, 25)))
        touch(fragment.binding!!.vSnapPad)
        fragment.binding!!.btnCrop.performClick()
        val nav = NavHostFragment.findNavController(fragment)
        await { nav.currentDestination?.id?.takeIf { it == R.id.removeBackgroundCrop } }
        val args = nav.currentBackStackEntry!!.arguments!!
        // The crop screen gets the photo's path and a mask file that already includes the stroke.
        assertEquals(File(app.cacheDir, "photo.png").path, args.getString("bitmapPath"))
        val maskSent = BitmapFactory.decodeFile(args.getString("maskPath"))
        assertEquals(0, Color.red(maskSent.getPixel(20, 15))) // the erase stroke
        // (12, 7) lies inside the object box and (2, 2) outside it.
        assertEquals(255, Color.red(maskSent.getPixel(12, 7)))
        assertEquals(0, Color.red(maskSent.getPixel(2, 2)))

        // Done crops to the frame, which starts on the object, and the editor shows the crop.
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val crop = host.childFragmentManager.fragments.filterIsInstance<CropFragment>().single()
        crop.requireView().findViewById<View>(R.id.crop_done).performClick()
        // The crop frame starts on the 20x20 object box, so the new original is 20 pixels wide.
        val pad = await { editorFragment.binding?.vSnapPad?.takeIf { it.binding.brushView.original?.width == 20 } }
        val binding = editorFragment.binding!!
        assertEquals(20, pad.binding.brushView.original!!.height)
        // The erased centre (20, 15) minus the crop offset (10, 5) is (10, 10) in the cropped
        // mask.
        assertEquals(0, maskAt(pad, 10, 10))
        // The erase history is kept across the crop.
        assertTrue(binding.undo.isEnabled)

        // Reset drops the strokes and the history.
        touch(pad)
        binding.btnRefresh.performClick()
        // The history empties in the background; the idle afterwards lets the buttons update.
        await { editorFragment.viewModel.history.undoStack.takeIf { it.isEmpty() } }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pad.canUndo())
        assertFalse(binding.undo.isEnabled)
        activity.onBackPressedDispatcher.onBackPressed()
        // After a reset there is nothing to confirm, so back finishes at once.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCutoutThatFailsToLoadOffersRetry() {
        // Writes mask.png now so it can be moved into the missing path later.
        mask(Rect(0, 0, 40, 30))
        // Deleted first, so this path surely has no file.
        val missing = Uri.fromFile(File(app.cacheDir, "missing-mask.png").apply { delete() })
        val (_, fragment) = launch(missing, loaded = false)
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        val binding = fragment.binding!!
        assertEquals(app.getString(R.string.remove_bg_load_error), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.VISIBLE, binding.btnRetry.visibility)

        // Once the mask is there, retry loads the cutout and unblocks the editor.
        File(app.cacheDir, "mask.png").renameTo(File(missing.path!!))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { binding.vSnapPad.binding.brushView.original }
        // The editor stays blocked until this view is gone.
        await { binding.blockView.takeIf { it.visibility == View.GONE } }
        assertEquals(View.GONE, binding.btnRetry.visibility)
    }
}
