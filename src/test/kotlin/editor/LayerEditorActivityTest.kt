package editor

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.valvotec.store.RecentTemplateStore
import backend.BackendServer
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Background
import ixvelio.app.valvotec.data.template.Center
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Image
import ixvelio.app.valvotec.data.template.Position
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerEditorActivityTest {
    // Its own port: the editor reaches it only through the template's image address.
    private val server = BackendServer(port = ServerSocket(0).use { it.localPort })
    private val app get() = RuntimeEnvironment.getApplication()
    private val center = Position(0f, 1f, 1f, Center(0.5f, 0.5f))

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            // The editor's loading delays run on the main looper's clock, so it is moved on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** A colour background and one image layer whose image is a local file. */
    private fun localTemplate(): Template {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(app.filesDir, "layer.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return Template(
            id = "local-1", aspectRatio = AspectRatio(1080, 1080), background = Background(color = "#336699"),
            concepts = listOf(Concept(image = Image(file.path, 40, 30), position = center))
        )
    }

    private fun open(template: Template): ActivityController<LayerEditorActivity> {
        val controller = Robolectric.buildActivity(LayerEditorActivity::class.java,
            LayerEditorActivity.createIntent(app, template)).setup()
        val activity = controller.get()
        waitFor("main menu") { activity.binding.menuLayout.visibility == View.VISIBLE && activity.binding.menuMain.visibility == View.VISIBLE }
        return controller
    }

    /** Clicks [view] once its safe-click interval has passed. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lockButton(activity: LayerEditorActivity) = activity.binding.menuMain.find(R.id.ic_lock).first()

    private fun View.find(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(id) } } ?: emptyList())

    @Test
    fun opensALocalTemplateWithItsLayers() {
        val activity = open(localTemplate()).get()
        waitFor("image layer") { activity.layerItems.size == 1 }
        assertTrue(activity.layerItems.single() is EditorMenuImageItem)
        assertEquals(Color.parseColor("#336699"), Color.parseColor(activity.layerController.backgroundItem.color))
        // The image layer's view is in the preview.
        assertTrue(activity.preview.layerContainerView.findViewById<View>(activity.layerItems.single().layerId) != null)
    }

    @Test
    fun opensATemplateWhoseBackgroundIsOnTheServer() {
        val template = Template(
            id = "remote-1", aspectRatio = AspectRatio(1080, 1920),
            background = Background(image = Image("${server.base}images/photo_teal.png", 64, 64), position = center)
        )
        val activity = open(template).get()
        waitFor("background image") { activity.layerController.backgroundItem.uri != null }
        assertTrue(activity.layerItems.isEmpty())
    }

    @Test
    fun undoAndRedoALockAndADelete() {
        val activity = open(localTemplate()).get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_lock).size == 2 }
        val layerId = activity.layerItems.single().layerId

        click(lockButton(activity))
        assertTrue(activity.layerItems.single().isLocked)
        assertFalse(activity.preview.layerContainerView.findViewById<View>(layerId).isEnabled)
        assertTrue(activity.binding.undo.isEnabled)

        click(activity.binding.undo)
        waitFor("unlocked") { !activity.layerItems.single().isLocked }
        assertTrue(activity.binding.redo.isEnabled)
        click(activity.binding.redo)
        waitFor("locked again") { activity.layerItems.single().isLocked }

        // Tapping the row opens the layer's own menu; its delete removes the layer, undo puts it
        // back and redo removes it again.
        click(generateSequence(lockButton(activity)) { it.parent as? View }.first { it.parent is RecyclerView })
        waitFor("image menu") { activity.binding.menuImage.visibility == View.VISIBLE }
        click(activity.binding.menuImage.find(R.id.option_delete).first())
        assertTrue(activity.layerItems.isEmpty())
        click(activity.binding.undo)
        waitFor("restored") { activity.layerItems.size == 1 }
        click(activity.binding.redo)
        waitFor("deleted again") { activity.layerItems.isEmpty() }
    }

    @Test
    fun leavingTheEditorAfterAnEditSavesTheProject() {
        val activity = open(localTemplate()).get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_lock).size == 2 }
        click(lockButton(activity))
        activity.onBackPressed()
        waitFor("saved project") { RecentTemplateStore(app).readRecentTemplates().any { it.id == "local-1" } }
        val saved = RecentTemplateStore(app).readRecentTemplates().single { it.id == "local-1" }
        assertEquals(true, saved.concepts.single().isLocked)
        assertEquals("#336699", saved.background?.color?.lowercase())
        waitFor("editor closed") { activity.isFinishing }

        // The project opens again from the store (as the Projects tab opens it) with its locked layer.
        val reopened = open(saved).get()
        waitFor("saved layer") { reopened.layerItems.size == 1 }
        assertTrue(reopened.layerItems.single().isLocked)
    }

    @Test
    fun leavingTheEditorWithoutAnEditWritesNothing() {
        val controller = open(localTemplate())
        val activity = controller.get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_lock).size == 2 }
        activity.onBackPressed()
        waitFor("editor closed") { activity.isFinishing }
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RecentTemplateStore(app).readRecentTemplates().isEmpty())
    }

    @Test
    fun hidingAndDuplicatingALayerFromItsMenus() {
        val activity = open(localTemplate()).get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_eye).size == 2 }
        val layerId = activity.layerItems.single().layerId
        val layerView = activity.preview.layerContainerView.findViewById<View>(layerId)

        // The row's eye hides the layer's view; undo shows it again.
        click(activity.binding.menuMain.find(R.id.ic_eye).first())
        assertFalse(activity.layerItems.single().isShow)
        assertFalse(layerView.isVisible)
        click(activity.binding.undo)
        waitFor("shown again") { activity.layerItems.single().isShow && layerView.isVisible }

        // The image menu's duplicate adds a second view, offset from the first; undo removes it.
        click(generateSequence(lockButton(activity)) { it.parent as? View }.first { it.parent is RecyclerView })
        waitFor("image menu") { activity.binding.menuImage.visibility == View.VISIBLE }
        click(activity.binding.menuImage.find(R.id.option_duplicate).first())
        waitFor("copy") { activity.layerItems.size == 2 }
        val copy = activity.layerItems.first { it.layerId != layerId }
        assertTrue(copy is EditorMenuImageItem && copy.uri == (activity.layerItems.first { it.layerId == layerId } as EditorMenuImageItem).uri)
        assertEquals(0.55f, activity.layerTransform(copy.layerId)!!.centerX, 0.01f)
        assertTrue(activity.preview.layerContainerView.findViewById<View>(copy.layerId) != null)
        click(activity.binding.undo)
        waitFor("copy undone") { activity.layerItems.size == 1 && activity.preview.layerContainerView.findViewById<View>(copy.layerId) == null }
    }
}
