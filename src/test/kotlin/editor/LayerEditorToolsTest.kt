package editor

import android.graphics.Bitmap
import android.graphics.Color
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.layer.render.TextItemView
import com.google.android.material.slider.Slider
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Background
import ixvelio.app.valvotec.data.template.Center
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Image
import ixvelio.app.valvotec.data.template.Position
import ixvelio.app.valvotec.data.template.Template
import ixvelio.app.valvotec.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.valvotec.screen.editor.main.LayerEditorActivity
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.resize.ResizeActivity
import layers.ImageItem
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
import support.click
import support.waitFor

/** The image layer's tools (transform, shadow) driven through the editor's own menus. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerEditorToolsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun View.find(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(id) } } ?: emptyList())

    /** Opens a template with one local image layer. */
    private fun open(aspectRatio: AspectRatio = AspectRatio(1080, 1080)): LayerEditorActivity {
        // Every call rewrites the same layer.png file.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(app.filesDir, "layer.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val template = Template(
            id = "tools-1", aspectRatio = aspectRatio, background = Background(color = "#336699"),
            concepts = listOf(Concept(image = Image(file.path, 40, 30), position = Position(0f, 1f, 1f, Center(0.5f, 0.5f))))
        )
        val activity = Robolectric.buildActivity(LayerEditorActivity::class.java, LayerEditorActivity.createIntent(app, template)).setup().get()
        waitFor("image layer row") { activity.binding.menuMain.find(R.id.ic_lock).size == 2 }
        return activity
    }

    /** Opens the template and taps the image layer's row, which opens the image menu. */
    private fun openImageMenu(): LayerEditorActivity {
        val activity = open()
        // Clicking the RecyclerView's direct child (the row) selects the layer and opens the image
        // menu.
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
        // A second flip cancels the first, and Done keeps the layer as it is.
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
        // Two undos are needed: Below goes back to the default BelowRight, then BelowRight goes
        // back to none.
        waitFor("shadow undone") { activity.layerItems.single().shadow == LayerShadow.BelowRight }
        click(activity.binding.undo)
        waitFor("no shadow") { activity.layerItems.single().shadow.isNone() }
    }

    /** The image layer's view as the preview draws it, with its shadow and outline. */
    private fun drawnLayer(activity: LayerEditorActivity): Bitmap =
        activity.preview.layerContainerView.findViewById<ImageItem>(activity.layerItems.single().layerId).mainView.composeBitmap()!!.first

    @Test
    fun anOutlineAndAShadowAreDrawnAroundTheImageLayer() {
        val activity = openImageMenu()
        // The image loads after the row appears. Composing before it loads would leave nothing to
        // compare.
        waitFor("layer bitmap") { activity.preview.layerContainerView.findViewById<ImageItem>(activity.layerItems.single().layerId).mainView.bitmap != null }
        val plain = drawnLayer(activity)

        click(activity.binding.menuImage.find(R.id.btn_outline).first())
        waitFor("outline menu") { activity.binding.subMenuOutline.visibility == View.VISIBLE }
        click(activity.binding.subMenuOutline.binding.viewTop.btnDone)
        waitFor("outline on the layer") { !activity.layerItems.single().outline.isNone() }
        val outlined = drawnLayer(activity)
        // The layer now draws wider than its image, and the added margin holds the white outline.
        assertTrue(outlined.width > plain.width)
        // Three pixels in from the right edge, at half height, falls in the added margin.
        assertEquals(Color.WHITE, outlined.getPixel(outlined.width - 3, outlined.height / 2))

        click(activity.binding.menuImage.find(R.id.btn_shadow).first())
        waitFor("shadow menu") { activity.binding.subMenuShadow.visibility == View.VISIBLE }
        click(activity.binding.subMenuShadow.binding.viewTop.btnDone)
        val shadowed = drawnLayer(activity)
        // A shadow may grow the layer in only one direction, so either dimension growing counts.
        assertTrue(shadowed.width > outlined.width || shadowed.height > outlined.height)
        assertTrue(!shadowed.sameAs(outlined))
    }

    @Test
    fun rotatingBy90TurnsTheLayerAndUndoTurnsItBack() {
        val activity = openImageMenu()
        val layerId = activity.layerItems.single().layerId
        click(activity.binding.menuImage.find(R.id.option_transform).first())
        waitFor("transform menu") { activity.binding.subMenuTransform.visibility == View.VISIBLE }
        val rotate = activity.binding.subMenuTransform.find(R.id.transform_90).first()
        click(rotate)
        // Each tap adds 90 degrees.
        assertEquals(90f, activity.layerTransform(layerId)!!.rotation)
        click(rotate)
        assertEquals(180f, activity.layerTransform(layerId)!!.rotation)
        click(activity.binding.subMenuTransform.binding.viewTop.btnDone)
        click(activity.binding.undo)
        // Undo after Done gives 90, not 0, so each tap is its own undo step.
        assertEquals(90f, activity.layerTransform(layerId)!!.rotation)
    }

    @Test
    fun brighteningWithTheAdjustSliderIsKeptOnTheLayerAndUndone() {
        val activity = openImageMenu()
        click(activity.binding.menuImage.find(R.id.option_adjust).first())
        waitFor("adjust menu") { activity.binding.subMenuAdjust.visibility == View.VISIBLE }
        val filters = activity.binding.subMenuAdjust.find(R.id.menu).first() as RecyclerView
        assertEquals(7, filters.adapter!!.itemCount)
        val slider = activity.binding.subMenuAdjust.find(R.id.slider).first() as Slider
        // The slider runs from -100 to 100. The right end, at 100, is the value checked below.
        assertEquals(-100f, slider.valueFrom)
        assertEquals(100f, slider.valueTo)

        // Dragging the brightness slider to its right end.
        val y = slider.height / 2f
        // x = width - 1 is the slider's last pixel, which maps to valueTo.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.width - 1f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, slider.width - 1f, y, 0))
        // Runs the slider's posted change callbacks before Done reads its value.
        shadowOf(Looper.getMainLooper()).idle()
        click(activity.binding.subMenuAdjust.find(R.id.btn_done).first())
        waitFor("brightness on the layer") { activity.layerItems.single().adjusts.any { it.id == "brightness" && it.value == 100f } }

        click(activity.binding.undo)
        // Accepts brightness either removed or reset to 0.
        waitFor("brightness undone") { activity.layerItems.single().adjusts.none { it.id == "brightness" && it.value != 0f } }
    }

    @Test
    fun anAddedTextLayerShowsItsText() {
        val activity = open()
        click(activity.binding.menuMain.find(R.id.btn_add_text).first())
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AddTextDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.add_text_input).setText("Hello")
        click(dialog.requireView().findViewById(R.id.add_text_done))
        waitFor("text layer") { activity.layerItems.any { it is EditorMenuTextItem } }
        // The new text layer is listed first, in front of the image.
        val item = activity.layerItems.first() as EditorMenuTextItem
        assertEquals("Hello", item.textItem.text)
        val view = activity.preview.layerContainerView.findViewById<TextItemView>(item.layerId)
        waitFor("text drawn") { view.mainView.bitmap != null }
        // The text is drawn in black on a transparent bitmap.
        val bitmap = view.mainView.bitmap!!
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Opaque and near black: the glyphs.
        assertTrue(pixels.any { Color.alpha(it) > 200 && Color.red(it) < 60 })
        // Fully transparent: the background around the glyphs.
        assertTrue(pixels.any { Color.alpha(it) == 0 })
    }

    @Test
    fun resizingToSquareMakesThePreviewSquareAndIsUndoable() {
        val activity = open(AspectRatio(1080, 1920))
        val layerId = activity.layerItems.single().layerId
        click(activity.binding.menuMain.find(R.id.btn_resize).first())
        // Robolectric records the start instead of launching. The test builds ResizeActivity from
        // that intent and passes its result back by hand.
        val request = shadowOf(activity).nextStartedActivityForResult

        val resize = Robolectric.buildActivity(ResizeActivity::class.java, request.intent).setup().get()
        val tiles = resize.findViewById<RecyclerView>(R.id.resize_list)
        waitFor("size tiles") { tiles.childCount > 1 }
        click(tiles.getChildAt(1)) // 1:1, after the original size
        click(resize.findViewById(R.id.resize_fit))
        click(resize.findViewById(R.id.resize_done))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(resize).resultIntent)

        val preview = activity.binding.layerPreviewLayout
        waitFor("square preview") { preview.width > 0 && preview.width == preview.height }
        assertEquals(AspectRatio(1080, 1080), activity.aspectRatio)
        // Fitted: the tall content is scaled down to the square's height, so the layer stays inside.
        val info = activity.layerTransform(layerId)!!
        // Fitting scales the 1920-tall content down to the 1080 square: 1080 / 1920 = 0.5625.
        assertEquals(1080f / 1920, info.scaleX, 0.01f)
        assertTrue(info.centerX in 0f..1f && info.centerY in 0f..1f)

        click(activity.binding.undo)
        // Undo restores both the tall aspect ratio and scale 1.
        waitFor("tall preview again") { preview.height > preview.width }
        assertEquals(AspectRatio(1080, 1920), activity.aspectRatio)
        assertEquals(1f, activity.layerTransform(layerId)!!.scaleX, 0.01f)
    }
}
