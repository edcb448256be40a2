package removebg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ixvelio.app.valvotec.R
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.valvotec.screen.removebg.dialog.RemovingImageData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import removebg.RemoveBgServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemovingBackgroundActivityTest {
    /**
     * A var, because the outage test replaces it with a new server once the service is back.
     */
    private var server = RemoveBgServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Starts the removal of a red square on a white photo: the square is the object. */
    private fun start(): RemovingBackgroundActivity {
        // A 40x30 white photo with a red 10x10 square covering x 10..19 and y 5..14.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 10 until 20) for (y in 5 until 15) setPixel(x, y, Color.RED)
        }
        val file = File(app.cacheDir, "photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return Robolectric.buildActivity(RemovingBackgroundActivity::class.java,
            Intent(app, RemovingBackgroundActivity::class.java).setData(Uri.fromFile(file))).setup().get()
    }

    /**
     * Unlike support.await, this returns null on timeout, so callers need !! or a later assertion
     * to fail. It runs only tasks already due, never moving the looper clock.
     */
    private fun <T> await(found: () -> T?): T? {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun returnsTheCutoutOfThePhotoToTheCaller() {
        val activity = start()
        // If the activity never finishes, the result-code assertion below fails.
        await { activity.takeIf { it.isFinishing } }
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        @Suppress("DEPRECATION")
        val data = result.resultIntent.getParcelableExtra<RemovingImageData>("data")!!
        assertEquals(10, data.objectBox.width())
        assertEquals(10, data.objectBox.height())
        val mask = BitmapFactory.decodeFile(data.maskUri.path)
        // (15, 10) lies inside the red square and (2, 2) lies in the white background.
        assertTrue(Color.red(mask.getPixel(15, 10)) > 128)
        assertEquals(0, Color.red(mask.getPixel(2, 2)))
        // Exactly one request, so the cutout is made from a single call.
        assertEquals(1, server.requests)
    }

    @Test
    fun withTheServiceDownTheNetworkErrorShowsAndRetryRemovesOnceItIsBack() {
        // Stopped before the activity starts, so its first request finds no service.
        server.stop()
        val activity = start()
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        assertEquals(app.getString(R.string.popup_error_network_body),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(activity.isFinishing)

        // The new server counts from zero, so one request means the retry alone reached it.
        server = RemoveBgServer().start()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, server.requests)
    }

    @Test
    fun withoutASubscriptionTheErrorShowsOnceAndOpensThePremiumScreen() {
        server.subscriptionRequired = true
        val activity = start()
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        assertEquals(app.getString(R.string.popup_error_subscription_body),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Gives any repeated request 300 ms of real time to arrive; the count staying at 1 shows
        // the error is not retried.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.requests)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals("ixvelio.app.valvotec.screen.premium.PremiumPlanActivity", premium.component!!.className)
        assertEquals("remove_background", premium.getStringExtra("source"))
    }
}
