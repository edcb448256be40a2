package removebg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import backend.BackendServer
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.home.MainActivity
import ixvelio.app.valvotec.screen.home.home.HomeFragment
import ixvelio.app.valvotec.screen.home.home.HomeTemplateFragment
import ixvelio.app.valvotec.screen.home.view.CutoutModel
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
import java.io.File
import java.time.Duration
import support.await

/**
 * The backend server is started before every test and stopped after it, so each test gets a fresh
 * one.
 */
@RunWith(RobolectricTestRunner::class)
class CutoutOnHomeTest {
    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Other test runs may hold the backend's port for a while.
        val end = System.currentTimeMillis() + 120_000
        // Retries every 500 ms for up to two minutes. If the port never frees, the loop just ends
        // without failing, and the test runs without a backend.
        while (runCatching { server.start() }.isFailure && System.currentTimeMillis() < end) Thread.sleep(500)
    }

    @After
    fun tearDown() {
        // A failure to stop is ignored so it cannot replace the test's own result.
        runCatching { server.stop() }
    }

    private fun launch(): MainActivity {
        // Starts from the package's launch intent, so the test opens whatever activity the
        // manifest names for launch.
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Runs the main-looper tasks due within the first second, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /** Answers the background removal the home screen started with a cutout whose files exist. */
    private fun returnCutout(activity: MainActivity): RemovingImageData {
        // Takes the next recorded start intent off the queue; the removal screen itself is never
        // run.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RemovingBackgroundActivity::class.java.name, started.component?.className)
        // Each file is a small magenta picture, so the cutout can be told apart from a template's photo.
        val files = listOf("origin", "mask", "rmbg", "object").map { name ->
            val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
            // PNG is lossless and ignores the quality value, so the magenta pixels decode
            // unchanged later.
            Uri.fromFile(File(app.cacheDir, "$name.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        }
        // A 40x30 frame with a 10x10 box at (10, 5), the same sizes as the photo
        // RemovingBackgroundActivityTest removes from.
        val data = RemovingImageData(files[0], files[1], files[2], files[3], null, Rect(0, 0, 40, 30), Rect(10, 5, 20, 15))
        // The cutout is returned under the "data" key, the key the caller reads it from.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("data", data))
        return data
    }

    @Test
    fun theCutoutFromRemovalOpensTheTemplatesWithIt() {
        val activity = launch()
        // The primary navigation fragment is the nav host; the screens shown are its child
        // fragments.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // single() fails if the home screen is absent or present twice.
        val home = host.fragments.filterIsInstance<HomeFragment>().single()
        // The photo holds one byte. The removal is answered by returnCutout, so no image is read
        // from this file.
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1)) }
        HomeFragment.launchRemoveBackground(home, Uri.fromFile(photo))
        val data = returnCutout(activity)

        val templates = await { host.fragments.filterIsInstance<HomeTemplateFragment>().firstOrNull() }
        assertEquals(R.id.homeTemplate, activity.navController.currentDestination?.id)
        val controller = templates.getEpoxyController()
        assertEquals(data.objecturi, controller.cutoutUri)
        // The list shows the cutout above the templates, and the templates' photo layers hold it.
        val models = await { controller.adapter.copyOfModels.takeIf { list -> list.any { it is CutoutModel } } }
        // Photo layers are the concepts whose layerType is true.
        val photos = controller.items.flatMap { it.items.orEmpty() }.flatMap { it.concepts }.filter { it.layerType == true }
        // The isNotEmpty check keeps all() from passing on an empty list.
        assertTrue(photos.isNotEmpty() && photos.all { it.image?.path == data.objecturi.toString() })
        // More than one model means the cutout plus at least one template.
        assertTrue(models.size > 1)
    }

    /**
     * Native graphics mode gives bitmaps real pixels, which the final colour check reads back from
     * the decoded file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTemplateThatAsksForAPhotoOpensInTheEditorWithTheCutout() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.rcv_home_service)
        val portrait = await {
            // The list is scrolled to its last row each round, since RecyclerView only creates
            // views for rows it lays out.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            texts(list).firstOrNull { it.text.toString() == "Portrait" }
                ?.let { view -> generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
        }
        portrait.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The gallery answers with a photo, which goes to background removal.
        val picker = shadowOf(activity).nextStartedActivity
        // A one-byte file again: only its uri is handed on to the removal screen.
        val photo = Uri.fromFile(File(app.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1)) })
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        shadowOf(Looper.getMainLooper()).idle()
        returnCutout(activity)
        // Lets the returned cutout be handled before the editor's start intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(LayerEditorActivity::class.java.name, editor.component?.className)
        assertTrue(editor.getParcelableExtra("data", Template::class.java)!!.id.startsWith("tpl_cut_1_"))
        // Home stays the current destination because the editor opens as a separate activity.
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        // The editor opened with that intent shows the cutout in the template's photo layer.
        val opened = Robolectric.buildActivity(LayerEditorActivity::class.java, editor).setup().get()
        val layer = await { opened.layerItems.filterIsInstance<EditorMenuImageItem>().firstOrNull() }
        // Magenta at (1, 1) of the 4x4 file shows the layer uses the cutout from returnCutout.
        assertEquals(Color.MAGENTA, BitmapFactory.decodeFile(layer.uri.path).getPixel(1, 1))
    }

    /**
     * Depth-first collection of every TextView, including its subclasses, under root.
     */
    private fun texts(root: View): List<TextView> = when (root) {
        is TextView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
