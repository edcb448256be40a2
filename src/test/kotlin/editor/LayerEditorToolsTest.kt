package editor

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Background
import ixvelio.app.valvotec.data.template.Center
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Image
import ixvelio.app.valvotec.data.template.Position
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.model.LayerShadow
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

/** The image layer's tools (transform, shadow) driven through the editor's own menus. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerEditorToolsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.find(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(id) } } ?: emptyList())

    /** Opens a template with one local image layer and taps its row, which opens the image menu. */
    private fun openImageMenu(): LayerEditorActivity {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(app.filesDir, "layer.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val template = Template(
            id = "tools-1", aspectRatio = AspectRatio(1080, 1080), background = Background(color = "#336699"),
            concepts = listOf(Concept(image = Image(file.path, 40, 30), position = Position(0f, 1f, 1f, Center(0.5f, 0.5f))))
        )
        val activity = Robolectric.buildActivity(LayerEditorActivity::class.java, LayerEditorActivity.createIntent(app, template)).setup().get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_lock).size == 2 }
        click(generateSequence(activity.binding.menuMain.find(R.id.ic_lock).first()) { it.parent as? View }.first { it.parent is RecyclerView })
        waitFor("image menu") { activity.binding.menuImage.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun flippingHorizontallyTwiceLeavesTheLayerUnflipped() {
        val activity = openImageMenu()
        val layerId = activity.layerItems.single().layerId
        click(activity.binding.menuImage.find(R.id.option_transform).first())
        waitFor("transform menu") { activity.binding.subMenuTransform.visibility == View.VISIBLE }
        val flip = activity.binding.subMenuTransform.find(R.id.transform_flip_horizontal).first()

        click(flip)
        assertTrue(activity.layerTransform(layerId)!!.flipHorizontal)
        click(flip)
        assertEquals(false, activity.layerTransform(layerId)!!.flipHorizontal)
        click(activity.binding.subMenuTransform.binding.viewTop.btnDone)
        assertEquals(false, activity.layerTransform(layerId)!!.flipHorizontal)
    }

    @Test
    fun aChosenShadowIsKeptOnDoneAndUndoRemovesIt() {
        val activity = openImageMenu()
        click(activity.binding.menuImage.find(R.id.btn_shadow).first())
        waitFor("shadow menu") { activity.binding.subMenuShadow.visibility == View.VISIBLE }

        click(activity.binding.subMenuShadow.binding.icShadowBelow)
        click(activity.binding.subMenuShadow.binding.viewTop.btnDone)
        waitFor("shadow on the layer") { activity.layerItems.single().shadow == LayerShadow.Below }

        // Opening the menu put on its default shadow; undo goes back to it, and again to none.
        click(activity.binding.undo)
        waitFor("shadow undone") { activity.layerItems.single().shadow == LayerShadow.BelowRight }
        click(activity.binding.undo)
        waitFor("no shadow") { activity.layerItems.single().shadow.isNone() }
    }
}
