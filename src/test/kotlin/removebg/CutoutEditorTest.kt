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
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import androidx.navigation.fragment.NavHostFragment
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundEditorActivity
import ixvelio.app.valvotec.screen.removebg.editor.RemoveBackgroundMainEditorFragment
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutoutEditorTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun png(name: String, color: Int) = Uri.fromFile(File(app.cacheDir, "$name.png").apply {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    private fun <T> await(found: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not done in time")
    }

    private fun launch(): Pair<RemoveBackgroundEditorActivity, RemoveBackgroundMainEditorFragment> {
        // The whole photo is the object: a white mask.
        val photo = png("photo", Color.RED)
        val mask = png("mask", Color.WHITE)
        val data = RemovingImageData(photo, mask, photo, photo, null, Rect(0, 0, 40, 30), Rect(0, 0, 40, 30))
        val activity = Robolectric.buildActivity(RemoveBackgroundEditorActivity::class.java,
            RemoveBackgroundEditorActivity.createIntent(app, data)).setup().get()
        val fragment = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<RemoveBackgroundMainEditorFragment>().single()
        await { fragment.binding!!.vSnapPad.binding.brushView.original }
        return activity to fragment
    }

    /** A touch in the middle of the pad. */
    private fun touch(pad: View) {
        val time = SystemClock.uptimeMillis()
        val x = pad.width / 2f
        val y = pad.height / 2f
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun erasingUndoingAndDoneReturnTheEditedCutout() {
        val (activity, fragment) = launch()
        val binding = fragment.binding!!
        val pad = binding.vSnapPad
        fun maskAtCenter(): Int {
            var value = -1
            pad.requestMask { value = it?.let { bitmap -> Color.red(bitmap.getPixel(20, 15)) } ?: -1 }
            return value
        }
        assertEquals(255, maskAtCenter())

        // A touch in the middle of the pad erases the middle of the cutout.
        touch(pad)
        assertEquals(0, maskAtCenter())

        binding.undo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(255, maskAtCenter())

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
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
