package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: launches the app as Android does, from the package's launch intent, on Robolectric,
 * with the backend stand-in running, lets the main looper settle, and writes a picture of the window
 * to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = BackendServer().start()
        val app = RuntimeEnvironment.getApplication()
        // !! fails if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The home screen loads its categories from the backend on other threads.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("started ${activity.javaClass.name}: " + screenshot(activity, "start.png"))
        server.stop()
    }

    companion object {
        /** Draws the activity's window into a PNG under target/screenshots. */
        fun screenshot(activity: Activity, name: String): File {
            val root = activity.window.decorView
            // createBitmap rejects a zero width or height, which the decor view has if it is not
            // laid out.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The screenshot.dir system property overrides the folder; the default is relative to
            // the working directory.
            val out = File(System.getProperty("screenshot.dir", "target/screenshots"), name)
            out.parentFile!!.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return out
        }
    }
}
