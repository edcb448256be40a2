package editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import ixvelio.app.valvotec.data.template.Font
import ixvelio.app.valvotec.data.template.Image
import ixvelio.app.valvotec.data.template.Position
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.data.template.Text
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.home.view.TemplateViewUtils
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
import support.click
import support.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerEditorActivityTest {
    // Its own port: the editor reaches it only through the template's image address.
    private val server = BackendServer(port = ServerSocket(0).use { it.localPort })
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Centre at (0.5, 0.5) as fractions of the canvas. The move and duplicate tests measure their
     * offsets from this 0.5.
     */
    private val center = Position(0f, 1f, 1f, Center(0.5f, 0.5f))

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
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
        // The editor fills its menus after setup() returns, so nothing can be tapped until both
        // are visible.
        waitFor("main menu") { activity.binding.menuLayout.visibility == View.VISIBLE && activity.binding.menuMain.visibility == View.VISIBLE }
        return controller
    }

    /** A colour background and two image layers, the front one listed first. */
    private fun twoLayerTemplate(): Template {
        val file = { name: String, color: Int ->
            val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            File(app.filesDir, name).apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        }
        return Template(
            id = "local-2", aspectRatio = AspectRatio(1080, 1080), background = Background(color = "#336699"),
            concepts = listOf(
                Concept(image = Image(file("front.png", Color.RED), 40, 30), position = center),
                Concept(image = Image(file("back.png", Color.BLUE), 40, 30), position = center)
            )
        )
    }

    /** The layer ids as the preview stacks them, front first. */
    private fun stacked(activity: LayerEditorActivity): List<Int> =
        activity.layerItems.map { it.layerId }.sortedByDescending { activity.preview.layerContainerView.indexOfChild(activity.preview.layerContainerView.findViewById(it)) }

    /** A finger put on [list] (the layer list or the preview) at [x], [y], moved by [dx], [dy] in steps, then lifted. */
    private fun swipe(list: View, x: Float, y: Float, dx: Float, dy: Float, holdMillis: Long) {
        // The main looper runs on a paused clock. Every wait below advances that clock and runs
        // what is due.
        val looper = shadowOf(Looper.getMainLooper())
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // A hold of about a second lets the list's long-press drag start. A hold of 0 makes a
        // plain drag or swipe.
        looper.idleFor(Duration.ofMillis(holdMillis))
        // Ten moves 20 ms apart cross the touch slop gradually, the way a finger would, so gesture
        // detectors see a real move.
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10, 0))
            looper.idleFor(Duration.ofMillis(20))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        // Gives settle and release animations time to finish before the frame below is drawn.
        looper.idleFor(Duration.ofSeconds(1))
        // A frame is drawn, as the screen would (the list's touch helper drops its ended animations there).
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
    }

    private fun lockButton(activity: LayerEditorActivity) = activity.binding.menuMain.find(R.id.ic_lock).first()

    /**
     * Depth-first search in child order, including the view itself. Callers rely on this order
     * when they use first() or an index.
     */
    private fun View.find(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(id) } } ?: emptyList())

    @Test
    fun opensALocalTemplateWithItsLayers() {
        val activity = open(localTemplate()).get()
        waitFor("image layer") { activity.layerItems.size == 1 }
        assertTrue(activity.layerItems.single() is EditorMenuImageItem)
        // Both sides go through parseColor, so the case of the stored hex string does not matter.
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
        // The lock icon appears once per layer row plus once more. Two therefore means the single
        // layer's row is bound, and first() is that row's icon.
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
        // Saving happens after the back press rather than inside it, so the store is polled.
        waitFor("saved project") { RecentTemplateStore(app).readRecentTemplates().any { it.id == "local-1" } }
        val saved = RecentTemplateStore(app).readRecentTemplates().single { it.id == "local-1" }
        assertEquals(true, saved.concepts.single().isLocked)
        assertEquals("#336699", saved.background?.color?.lowercase())
        waitFor("editor closed") { activity.isFinishing }

        // The project opens again from the store (as the Projects tab opens it) with its locked layer.
        val reopened = open(saved).get()
        waitFor("saved layer") { reopened.layerItems.size == 1 }
        assertTrue(reopened.layerItems.single().isLocked)
        assertTrue(reopened.layerItems.single().isShow)
    }

    @Test
    fun hiddenLayersAreSavedAndReopenedHidden() {
        // This text layer starts hidden, so the test checks one layer hidden on open and one
        // hidden by a tap.
        val text = Concept(text = Text("Hi", 300, Font("regular", "Inter"), 40f, "#00000000", "#000000", 0f, 1f, false, 0), position = center, isShow = false)
        val activity = open(localTemplate().let { it.copy(concepts = it.concepts + text) }).get()
        // Two layer rows plus one extra eye icon.
        waitFor("layer rows") { activity.binding.menuMain.find(R.id.ic_eye).size == 3 }
        // Eye icons follow row order, so the image layer's list index picks its icon.
        click(activity.binding.menuMain.find(R.id.ic_eye)[activity.layerItems.indexOfFirst { it is EditorMenuImageItem }])
        waitFor("image hidden") { !activity.layerItems.first { it is EditorMenuImageItem }.isShow }
        activity.onBackPressed()
        waitFor("saved project") { RecentTemplateStore(app).readRecentTemplates().any { it.id == "local-1" } }
        val saved = RecentTemplateStore(app).readRecentTemplates().single { it.id == "local-1" }
        assertEquals(false, saved.concepts.single { it.image != null }.isShow)
        assertEquals(false, saved.concepts.single { it.text != null }.isShow)

        // Reopened, the image and text layers are still hidden.
        val reopened = open(saved).get()
        waitFor("saved layers") { reopened.layerItems.size == 2 }
        for (layer in reopened.layerItems) {
            assertFalse(layer.isShow)
            assertFalse(reopened.preview.layerContainerView.findViewById<View>(layer.layerId).isVisible)
        }
    }

    @Test
    fun theSavedProjectsThumbnailDrawsAHalfClearLayerOnce() {
        // Alpha 128 is about 50% red. Blended once over #336699 (51, 102, 153), that gives about
        // (153, 51, 76). Drawn twice, it would give about (204, 25, 38), which falls outside the 3
        // tolerance.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.argb(128, 255, 0, 0)) }
        val file = File(app.filesDir, "clear.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val activity = open(localTemplate().copy(concepts = listOf(Concept(image = Image(file.path, 40, 30), position = center)))).get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_lock).size == 2 }
        // Locking counts as an edit. Without an edit nothing is saved (see
        // leavingTheEditorWithoutAnEditWritesNothing).
        click(lockButton(activity))
        activity.onBackPressed()
        waitFor("saved project") { RecentTemplateStore(app).readRecentTemplates().any { it.id == "local-1" } }
        val saved = RecentTemplateStore(app).readRecentTemplates().single { it.id == "local-1" }
        // The thumbnail the Projects tab draws: half red over the #336699 background.
        var drawn: Uri? = null
        TemplateViewUtils.loadThumbnail(View(app), saved, 1080) { uri: Any? -> drawn = uri as Uri? }
        waitFor("thumbnail") { drawn != null }
        // The layer is centred, so pixel (540, 540) of the 1080 px thumbnail lies over it.
        val pixel = BitmapFactory.decodeFile(drawn!!.path).getPixel(540, 540)
        assertEquals(153f, Color.red(pixel).toFloat(), 3f)
        assertEquals(51f, Color.green(pixel).toFloat(), 3f)
        assertEquals(76f, Color.blue(pixel).toFloat(), 3f)
    }

    @Test
    fun leavingTheEditorWithoutAnEditWritesNothing() {
        val controller = open(localTemplate())
        val activity = controller.get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_lock).size == 2 }
        activity.onBackPressed()
        waitFor("editor closed") { activity.isFinishing }
        // Pausing and stopping runs the lifecycle callbacks where a save could start.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // idleFor only advances the main looper's paused clock. Real time is needed for any write
        // running on another thread. The idle() that follows delivers whatever that write posted
        // back.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RecentTemplateStore(app).readRecentTemplates().isEmpty())
    }

    @Test
    fun aLayerMovedByFingerIsUndoneAndRedone() {
        val activity = open(localTemplate()).get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_lock).size == 2 }
        val layerId = activity.layerItems.single().layerId
        // The row selects the layer; a finger on it in the preview then drags it right.
        click(generateSequence(lockButton(activity)) { it.parent as? View }.first { it.parent is RecyclerView })
        val container = activity.preview.layerContainerView
        val layer = container.findViewById<View>(layerId)
        // Container offset plus layer offset gives the layer's centre in the preview's
        // coordinates. A hold of 0 makes this a drag, not a long press.
        swipe(activity.preview, container.left + layer.left + layer.width / 2f, container.top + layer.top + layer.height / 2f, 80f, 0f, holdMillis = 0)
        val moved = activity.layerTransform(layerId)!!.centerX
        // centerX is a fraction of the container width. For example, 80 px on an 800 px container
        // moves 0.5 to 0.6.
        assertEquals(0.5f + 80f / container.width, moved, 0.01f)
        assertTrue(activity.binding.undo.isEnabled)

        click(activity.binding.undo)
        // Undo returns to the template's exact centre.
        assertEquals(0.5f, activity.layerTransform(layerId)!!.centerX, 0.001f)
        click(activity.binding.redo)
        assertEquals(moved, activity.layerTransform(layerId)!!.centerX, 0.001f)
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
        // The copy sits 0.05 to the right of the original's 0.5.
        assertEquals(0.55f, activity.layerTransform(copy.layerId)!!.centerX, 0.01f)
        assertTrue(activity.preview.layerContainerView.findViewById<View>(copy.layerId) != null)
        click(activity.binding.undo)
        waitFor("copy undone") { activity.layerItems.size == 1 && activity.preview.layerContainerView.findViewById<View>(copy.layerId) == null }
    }

    @Test
    fun reorderingAndSwipeDeletingLayersFromTheLayerList() {
        val activity = open(twoLayerTemplate()).get()
        waitFor("two layer rows") { activity.binding.menuMain.find(R.id.ic_lock).size == 3 }
        // Destructuring takes the first two ids, in list order: front first.
        val (front, back) = activity.layerItems.map { it.layerId }
        // The first concept is the front layer, in the list and in the preview.
        assertEquals(listOf(front, back), stacked(activity))

        // Holding the front row and dragging it below the other sends that layer to the back.
        val list = activity.binding.menuMain.find(R.id.rv_layer).single() as RecyclerView
        val row = list.getChildAt(0)
        // The one-second hold starts the drag. Moving 1.2 row heights carries the row past the
        // second row's middle.
        swipe(list, row.width / 2f, row.top + row.height / 2f, 0f, row.height * 1.2f, holdMillis = 1000)
        waitFor("dragged") { activity.layerItems.map { it.layerId } == listOf(back, front) }
        assertEquals(listOf(back, front), stacked(activity))

        // Swiping the (now) front row to the left deletes that layer; undo puts it back in front.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Starting at 90% of the width and moving 80% left stays inside the row while passing the
        // swipe threshold.
        swipe(list, first.width * 0.9f, first.top + first.height / 2f, -first.width * 0.8f, 0f, holdMillis = 0)
        waitFor("swiped away") { activity.layerItems.map { it.layerId } == listOf(front) }
        assertTrue(activity.preview.layerContainerView.findViewById<View>(back) == null)
        click(activity.binding.undo)
        waitFor("restored") { activity.layerItems.size == 2 && activity.preview.layerContainerView.findViewById<View>(back) != null }
        // Undo puts the layer back at its old position, in front.
        assertEquals(listOf(back, front), stacked(activity))
    }

    @Test
    fun theMoreOptionsPopupRestacksAndLocksAndResetUnlocks() {
        val activity = open(twoLayerTemplate()).get()
        waitFor("two layer rows") { activity.binding.menuMain.find(R.id.ic_lock).size == 3 }
        val (front, back) = activity.layerItems.map { it.layerId }
        val more = { row: Int ->
            val button = activity.preview.find(View.NO_ID).first { it.contentDescription == activity.getString(R.string.editor_layer_more) }
            assertTrue(button.isShown)
            click(button)
            click(shadowOf(app).latestPopupWindow.contentView.findViewById(row))
        }

        // The back layer's row selects it; the popup brings it to the front, then sends it back.
        click(generateSequence(activity.binding.menuMain.find(R.id.ic_lock)[1]) { it.parent as? View }.first { it.parent is RecyclerView })
        waitFor("image menu") { activity.binding.menuImage.visibility == View.VISIBLE }
        more(R.id.tv_bring_front)
        // Bringing the back layer to the front moves it to index 0 in both the list and the
        // preview.
        assertEquals(listOf(back, front), activity.layerItems.map { it.layerId })
        assertEquals(listOf(back, front), stacked(activity))
        more(R.id.tv_bring_back)
        assertEquals(listOf(front, back), stacked(activity))

        // Lock from the popup; the image menu's reset unlocks the layer again.
        more(R.id.tv_lock)
        waitFor("locked") { activity.layerItems.single { it.layerId == back }.isLocked }
        assertFalse(activity.preview.layerContainerView.findViewById<View>(back).isEnabled)
        waitFor("image menu") { activity.binding.menuImage.visibility == View.VISIBLE }
        click(activity.binding.menuImage.find(R.id.btn_reset).first())
        waitFor("reset") { !activity.layerItems.single { it.layerId == back }.isLocked }
        assertTrue(activity.preview.layerContainerView.findViewById<View>(back).isEnabled)
    }
}
